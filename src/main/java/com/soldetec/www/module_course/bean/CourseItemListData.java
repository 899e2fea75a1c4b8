/*
 * Holds one course in a category listing: id, title, cover address and play start date, all as
 * strings. It can be passed through a Parcel.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按分类列出的一门课程
 */
public class CourseItemListData implements Parcelable {
    private String id;
    private String title;
    private String course_cover;
    /**
     * Kept as the raw string from the server; no date parsing happens here.
     */
    private String start_play_date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public String getStart_play_date() {
        return start_play_date;
    }

    public CourseItemListData() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them, so reordering one method
     * means reordering the other the same way.
     */
    protected CourseItemListData(Parcel in) {
        id = in.readString();
        title = in.readString();
        course_cover = in.readString();
        start_play_date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(course_cover);
        dest.writeString(start_play_date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CourseItemListData> CREATOR = new Parcelable.Creator<CourseItemListData>() {
        @Override
        public CourseItemListData createFromParcel(Parcel source) {
            return new CourseItemListData(source);
        }

        @Override
        public CourseItemListData[] newArray(int size) {
            return new CourseItemListData[size];
        }
    };
}
