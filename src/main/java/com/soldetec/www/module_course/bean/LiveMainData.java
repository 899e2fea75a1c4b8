/*
 * Holds one group on the live-centre home page: a days label and the live items under it. The
 * label is parcelled before the list, and the constructor reads them in that same order.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * title:　　直播中心首页实体
 */
public class LiveMainData implements Parcelable {

    /**
     * Kept as plain text; nothing here parses it as a date or count.
     */
    private String days;
    /**
     * Filled by Gson from a JSON key named "courseList", since there is no SerializedName.
     */
    private List<LiveMainListBean> courseList;


    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public List<LiveMainListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<LiveMainListBean> courseList) {
        this.courseList = courseList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.days);
        dest.writeTypedList(this.courseList);
    }

    public LiveMainData() {
    }

    protected LiveMainData(Parcel in) {
        this.days = in.readString();
        // Rebuilds each item through LiveMainListBean.CREATOR; a null list that was written comes
        // back as null.
        this.courseList = in.createTypedArrayList(LiveMainListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveMainData> CREATOR = new Creator<LiveMainData>() {
        @Override
        public LiveMainData createFromParcel(Parcel in) {
            return new LiveMainData(in);
        }

        @Override
        public LiveMainData[] newArray(int size) {
            return new LiveMainData[size];
        }
    };
}
