/*
 * Carries one teacher's id, name and avatar into TeacherLayout and across Parcels. In the shown
 * code its fields are filled only by the Parcel constructor, and the getters expose them
 * read-only.
 */
package com.soldetec.www.common_coorinator.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.view.ITheacherInfo;

/**
 * 课程的授课老师
 */
public class TeacherBean implements Parcelable, ITheacherInfo {
    private String teacher_id;
    private String teacher_name;
    private String avatar;

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public TeacherBean() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other shifts the fields.
     */
    protected TeacherBean(Parcel in) {
        teacher_id = in.readString();
        teacher_name = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacher_id);
        dest.writeString(teacher_name);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so that Android can rebuild TeacherBean objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<TeacherBean> CREATOR = new Parcelable.Creator<TeacherBean>() {
        @Override
        public TeacherBean createFromParcel(Parcel source) {
            return new TeacherBean(source);
        }

        @Override
        public TeacherBean[] newArray(int size) {
            return new TeacherBean[size];
        }
    };
}
