/*
 * Holds one chapter of a course outline: its title and the lessons under it. The whole chapter,
 * lessons included, can be written to and rebuilt from a Parcel.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 课程大纲的一章：章标题和其下的课时
 */
public class CourseInfoListBean implements Parcelable {
    private String title;
    private List<CourseInfoChildData> child;

    public String getTitle() {
        return title;
    }

    public List<CourseInfoChildData> getChild() {
        return child;
    }

    public CourseInfoListBean() {
    }

    protected CourseInfoListBean(Parcel in) {
        title = in.readString();
        // createTypedArrayList rebuilds each lesson with CourseInfoChildData.CREATOR and pairs
        // with writeTypedList below. A null list written there comes back as null rather than as
        // an empty list.
        child = in.createTypedArrayList(CourseInfoChildData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(child);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CourseInfoListBean> CREATOR = new Parcelable.Creator<CourseInfoListBean>() {
        @Override
        public CourseInfoListBean createFromParcel(Parcel source) {
            return new CourseInfoListBean(source);
        }

        @Override
        public CourseInfoListBean[] newArray(int size) {
            return new CourseInfoListBean[size];
        }
    };
}
