/*
 * Holds one teacher's id, name and avatar as strings, exposes them through the ITheacherInfo
 * getters, and lets Android pass the object between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, id then name then avatar,
 * because a Parcel is read back by position rather than by name. CREATOR is what Android uses to
 * rebuild instances.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.view.ITheacherInfo;

public class IndexGetTeacherData implements Parcelable, ITheacherInfo {

    private String teacher_id;
    private String teacher_name;
    private String avatar;

    @Override
    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    @Override
    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teacher_id);
        dest.writeString(this.teacher_name);
        dest.writeString(this.avatar);
    }

    public IndexGetTeacherData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field has to be added at the same
     * position in both methods.
     */
    protected IndexGetTeacherData(Parcel in) {
        this.teacher_id = in.readString();
        this.teacher_name = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<IndexGetTeacherData> CREATOR = new Parcelable.Creator<IndexGetTeacherData>() {
        @Override
        public IndexGetTeacherData createFromParcel(Parcel source) {
            return new IndexGetTeacherData(source);
        }

        @Override
        public IndexGetTeacherData[] newArray(int size) {
            return new IndexGetTeacherData[size];
        }
    };
}
