/*
 * Holds one row of the homework list: the id, the name, the creation time, a correction flag, an
 * upload count and a student count. It is the element type of HomeWorkBean's list and is parceled
 * field by field.
 */
package com.soldetec.www.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkListBean implements Parcelable {

    private int id;
    private String homework_name;
    private String created_at;
    /**
     * is_correct, upload_num and count_student are stored as given. Nothing here checks their
     * ranges or relates upload_num to count_student.
     */
    private int is_correct;
    private int upload_num;
    private int count_student;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public void setHomework_name(String homework_name) {
        this.homework_name = homework_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public int getUpload_num() {
        return upload_num;
    }

    public void setUpload_num(int upload_num) {
        this.upload_num = upload_num;
    }

    public int getCount_student() {
        return count_student;
    }

    public void setCount_student(int count_student) {
        this.count_student = count_student;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is one int, two strings, then three ints, and the Parcel constructor
        // mirrors it. HomeWorkBean's readList relies on this creator and this order to rebuild
        // each element.
        parcel.writeInt(this.id);
        parcel.writeString(this.homework_name);
        parcel.writeString(this.created_at);
        parcel.writeInt(this.is_correct);
        parcel.writeInt(this.upload_num);
        parcel.writeInt(this.count_student);
    }

    public HomeWorkListBean() {
    }

    protected HomeWorkListBean(Parcel in) {
        this.id = in.readInt();
        this.homework_name = in.readString();
        this.created_at = in.readString();
        this.is_correct = in.readInt();
        this.upload_num = in.readInt();
        this.count_student = in.readInt();
    }

    /**
     * Parcel finds this creator by reflection when it reads the bean back, including when the bean
     * is an element of HomeWorkBean's list.
     */
    public static final Parcelable.Creator<HomeWorkListBean> CREATOR = new Parcelable.Creator<HomeWorkListBean>() {
        @Override
        public HomeWorkListBean createFromParcel(Parcel parcel) {
            return new HomeWorkListBean(parcel);
        }

        @Override
        public HomeWorkListBean[] newArray(int i) {
            return new HomeWorkListBean[i];
        }
    };
}
