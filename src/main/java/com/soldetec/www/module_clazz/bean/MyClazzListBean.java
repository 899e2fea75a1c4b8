/*
 * Holds one entry of the class list: ids, the name and number, the teacher, a student count, the
 * course title and cover, and a homework flag. MyClazzListAdapter reads the name, homework flag,
 * teacher name and cover for each row. The bean is parcelable field by field.
 */
package com.soldetec.www.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyClazzListBean implements Parcelable {

    private int id;
    private String class_name;
    private String class_number;
    private int course_basis_id;
    private int teacher_id;
    private int student_number;
    private String course_title;
    private String teacher_name;
    /**
     * The adapter treats 0 as no homework and 1 as homework. Other values are stored, but for them
     * the adapter leaves the tag's visibility unchanged.
     */
    private int is_homework;
    /**
     * The adapter passes this to GlideManager together with a default drawable.
     */
    private String course_cover;

    /**
     * Sets only the class name and course title, so every other int stays 0 and every other string
     * stays null. In the adapter such a bean hides the homework tag and shows the not-bound
     * teacher label.
     */
    public MyClazzListBean(String class_name, String course_title) {
        this.class_name = class_name;
        this.course_title = course_title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_number() {
        return class_number;
    }

    public void setClass_number(String class_number) {
        this.class_number = class_number;
    }

    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getStudent_number() {
        return student_number;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getIs_homework() {
        return is_homework;
    }

    public void setIs_homework(int is_homework) {
        this.is_homework = is_homework;
    }


    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }


    /**
     * Declared explicitly because the two-argument constructor would otherwise remove the implicit
     * no-argument one.
     */
    public MyClazzListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes ten fields: int, two strings, three ints, two strings, int, string. The Parcel
        // constructor reads back this exact sequence.
        parcel.writeInt(this.id);
        parcel.writeString(this.class_name);
        parcel.writeString(this.class_number);
        parcel.writeInt(this.course_basis_id);
        parcel.writeInt(this.teacher_id);
        parcel.writeInt(this.student_number);
        parcel.writeString(this.course_title);
        parcel.writeString(this.teacher_name);
        parcel.writeInt(this.is_homework);
        parcel.writeString(this.course_cover);

    }

    protected MyClazzListBean(Parcel in) {
        this.id = in.readInt();
        this.class_name = in.readString();
        this.class_number = in.readString();
        this.course_basis_id = in.readInt();
        this.teacher_id = in.readInt();
        this.student_number = in.readInt();
        this.course_title = in.readString();
        this.teacher_name = in.readString();
        this.is_homework = in.readInt();
        this.course_cover = in.readString();
    }

    /**
     * Used when MyClazzBean reads its list, so each element is recreated through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MyClazzListBean> CREATOR = new Creator<MyClazzListBean>() {
        @Override
        public MyClazzListBean createFromParcel(Parcel parcel) {
            return new MyClazzListBean(parcel);
        }

        @Override
        public MyClazzListBean[] newArray(int i) {
            return new MyClazzListBean[i];
        }
    };
}
