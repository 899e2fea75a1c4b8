/*
 * Holds the details of one class, as typed for getMyClazzDetails. It carries identifiers, names, a
 * description, the course title, teacher details, two student counts and a homework flag. It is
 * parcelable; the Parcel constructor comes before writeToParcel, and both walk the fields in
 * declaration order.
 */
package com.soldetec.www.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyClazzDetailsBean implements Parcelable {

    private int id;
    private String class_name;
    private String class_number;
    private int course_basis_id;
    private String description;
    private int teacher_id;
    private String course_title;
    private String teacher_name;
    /**
     * set_student_number and student_number are two separate counts. Nothing here compares them or
     * limits either one.
     */
    private int set_student_number;
    private int student_number;
    private String teacher_code;
    private String teacher_phone;

    /**
     * The adapter reads the same flag on MyClazzListBean, with 0 meaning no homework and 1 meaning
     * homework. This class stores any int without checking it.
     */
    private int is_homework;

    /**
     * Reads all thirteen fields in the order writeToParcel writes them: int, two strings, int,
     * string, int, two strings, two ints, two strings, int. There are no list fields, so no class
     * loader is needed.
     */
    protected MyClazzDetailsBean(Parcel in) {
        this.id = in.readInt();
        this.class_name = in.readString();
        this.class_number = in.readString();
        this.course_basis_id = in.readInt();
        this.description = in.readString();
        this.teacher_id = in.readInt();
        this.course_title = in.readString();
        this.teacher_name = in.readString();
        this.set_student_number = in.readInt();
        this.student_number = in.readInt();
        this.teacher_code = in.readString();
        this.teacher_phone = in.readString();
        this.is_homework = in.readInt();
    }

    /**
     * Any new field must be written here and read in the constructor at the same position, or
     * every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.class_name);
        parcel.writeString(this.class_number);
        parcel.writeInt(this.course_basis_id);
        parcel.writeString(this.description);
        parcel.writeInt(this.teacher_id);
        parcel.writeString(this.course_title);
        parcel.writeString(this.teacher_name);
        parcel.writeInt(this.set_student_number);
        parcel.writeInt(this.student_number);
        parcel.writeString(this.teacher_code);
        parcel.writeString(this.teacher_phone);
        parcel.writeInt(this.is_homework);
    }


    /**
     * Parcel calls this creator to rebuild a details bean and arrays of them.
     */
    public static final Creator<MyClazzDetailsBean> CREATOR = new Creator<MyClazzDetailsBean>() {
        @Override
        public MyClazzDetailsBean createFromParcel(Parcel parcel) {
            return new MyClazzDetailsBean(parcel);
        }

        @Override
        public MyClazzDetailsBean[] newArray(int i) {
            return new MyClazzDetailsBean[i];
        }
    };

    /**
     * teacher_code and teacher_phone are plain strings that are stored and returned unchanged.
     */
    public String getTeacher_code() {
        return teacher_code;
    }

    public void setTeacher_code(String teacher_code) {
        this.teacher_code = teacher_code;
    }

    public String getTeacher_phone() {
        return teacher_phone;
    }

    public void setTeacher_phone(String teacher_phone) {
        this.teacher_phone = teacher_phone;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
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

    public int getSet_student_number() {
        return set_student_number;
    }

    public void setSet_student_number(int set_student_number) {
        this.set_student_number = set_student_number;
    }

    public int getStudent_number() {
        return student_number;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }


    /**
     * Leaves every int at 0 and every string null until the setters run.
     */
    public MyClazzDetailsBean() {
    }

    public int getIs_homework() {
        return is_homework;
    }

    public void setIs_homework(int is_homework) {
        this.is_homework = is_homework;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
