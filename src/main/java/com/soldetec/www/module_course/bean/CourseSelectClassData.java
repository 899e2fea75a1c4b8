/*
 * Holds one course category as an id and a title, both strings, and implements Parcelable so it
 * can be put into Intents or Bundles.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程分类
 */
public class CourseSelectClassData implements Parcelable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public CourseSelectClassData() {
    }

    /**
     * Reads id, then title, matching the write order in writeToParcel.
     */
    protected CourseSelectClassData(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CourseSelectClassData> CREATOR = new Parcelable.Creator<CourseSelectClassData>() {
        @Override
        public CourseSelectClassData createFromParcel(Parcel source) {
            return new CourseSelectClassData(source);
        }

        @Override
        public CourseSelectClassData[] newArray(int size) {
            return new CourseSelectClassData[size];
        }
    };
}
