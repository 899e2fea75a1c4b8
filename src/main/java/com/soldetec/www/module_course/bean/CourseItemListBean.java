/*
 * Groups course entries under a year string, with courseList holding the CourseItemListData items;
 * both fields travel through a Parcel.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseItemListBean implements Parcelable {
    private List<CourseItemListData> courseList;
    /**
     * year is kept as text exactly as received.
     */
    private String year;

    public List<CourseItemListData> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseItemListData> courseList) {
        this.courseList = courseList;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // courseList is written first and year second, matching the constructor. The typed list
        // relies on CourseItemListData.CREATOR, and a null list is read back as null.
        dest.writeTypedList(this.courseList);
        dest.writeString(this.year);
    }

    public CourseItemListBean() {
    }

    protected CourseItemListBean(Parcel in) {
        this.courseList = in.createTypedArrayList(CourseItemListData.CREATOR);
        this.year = in.readString();
    }

    public static final Parcelable.Creator<CourseItemListBean> CREATOR = new Parcelable.Creator<CourseItemListBean>() {
        @Override
        public CourseItemListBean createFromParcel(Parcel source) {
            return new CourseItemListBean(source);
        }

        @Override
        public CourseItemListBean[] newArray(int size) {
            return new CourseItemListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
