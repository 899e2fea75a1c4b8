/*
 * Holds the details of one homework, as typed for the homeworkInfo call. It carries identifiers,
 * the answer card, an update time, remarks, names, a deadline, a student count, and three file
 * lists for the homework, the student and the teacher. It is a Parcelable, so writeToParcel and
 * the Parcel constructor must keep one identical field order.
 */
package com.soldetec.www.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkInfoBean implements Parcelable {

    private int id;
    private int class_grade_id;
    private String answer_card;
    private String updated_at;
    private String homework_remark;
    private String homework_name;
    private String class_name;
    private String remark;
    /**
     * deadline_at is an int while updated_at is a String, and this class does no conversion
     * between them.
     */
    private int deadline_at;
    private int count_student;
    /**
     * Each of the three file lists is parceled as a plain list, so its elements must be of a type
     * that Parcel.writeList accepts, such as a Parcelable.
     */
    private List<HomeworkFileBean> homework_file;
    private List<StudentFileBean> student_file;
    private List<TeacherFileBean> teacher_file;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClass_grade_id() {
        return class_grade_id;
    }

    public void setClass_grade_id(int class_grade_id) {
        this.class_grade_id = class_grade_id;
    }

    public String getAnswer_card() {
        return answer_card;
    }

    public void setAnswer_card(String answer_card) {
        this.answer_card = answer_card;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getHomework_remark() {
        return homework_remark;
    }

    public void setHomework_remark(String homework_remark) {
        this.homework_remark = homework_remark;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public void setHomework_name(String homework_name) {
        this.homework_name = homework_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDeadline_at() {
        return deadline_at;
    }

    public void setDeadline_at(int deadline_at) {
        this.deadline_at = deadline_at;
    }

    public int getCount_student() {
        return count_student;
    }

    public void setCount_student(int count_student) {
        this.count_student = count_student;
    }

    public List<HomeworkFileBean> getHomework_file() {
        return homework_file;
    }

    public void setHomework_file(List<HomeworkFileBean> homework_file) {
        this.homework_file = homework_file;
    }

    public List<StudentFileBean> getStudent_file() {
        return student_file;
    }

    public void setStudent_file(List<StudentFileBean> student_file) {
        this.student_file = student_file;
    }

    public List<TeacherFileBean> getTeacher_file() {
        return teacher_file;
    }

    public void setTeacher_file(List<TeacherFileBean> teacher_file) {
        this.teacher_file = teacher_file;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is two ints, six strings, two ints, then the homework, student and
        // teacher file lists. The Parcel constructor reads back in exactly this sequence, so
        // inserting a field on one side only shifts every field after it.
        parcel.writeInt(this.id);
        parcel.writeInt(this.class_grade_id);
        parcel.writeString(this.answer_card);
        parcel.writeString(this.updated_at);
        parcel.writeString(this.homework_remark);
        parcel.writeString(this.homework_name);
        parcel.writeString(this.class_name);
        parcel.writeString(this.remark);
        parcel.writeInt(this.deadline_at);
        parcel.writeInt(this.count_student);

        parcel.writeList(this.homework_file);
        parcel.writeList(this.student_file);
        parcel.writeList(this.teacher_file);
    }

    public HomeWorkInfoBean() {
    }


    /**
     * Rebuilds a bean from a parcel written by writeToParcel. Each list field gets a fresh
     * ArrayList first, so it is never null afterwards. Each readList uses the element class's own
     * class loader to recreate its items.
     */
    protected HomeWorkInfoBean(Parcel in) {
        this.id = in.readInt();
        this.class_grade_id = in.readInt();
        this.answer_card = in.readString();
        this.updated_at = in.readString();
        this.homework_remark = in.readString();
        this.homework_name = in.readString();
        this.class_name = in.readString();
        this.remark = in.readString();
        this.deadline_at = in.readInt();
        this.count_student = in.readInt();

        this.homework_file = new ArrayList<HomeworkFileBean>();
        in.readList(this.homework_file, HomeworkFileBean.class.getClassLoader());
        this.student_file = new ArrayList<StudentFileBean>();
        in.readList(this.student_file, StudentFileBean.class.getClassLoader());
        this.teacher_file = new ArrayList<TeacherFileBean>();
        in.readList(this.teacher_file, TeacherFileBean.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild single instances and arrays when a HomeWorkInfoBean is
     * read from a Parcel.
     */
    public static final Parcelable.Creator<HomeWorkInfoBean> CREATOR = new Parcelable.Creator<HomeWorkInfoBean>() {
        @Override
        public HomeWorkInfoBean createFromParcel(Parcel parcel) {
            return new HomeWorkInfoBean(parcel);
        }

        @Override
        public HomeWorkInfoBean[] newArray(int i) {
            return new HomeWorkInfoBean[i];
        }
    };

}
