/*
 * Holds the home page payload, the banner entries and the course list, and parcels both as typed
 * lists.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndexBean implements Parcelable {
    /**
     * Gson fills these from the keys banner and course_list, which match the field names because
     * there are no annotations.
     */
    private List<IndexBannerData> banner;
    private List<IndexCourseListData> course_list;

    /**
     * The list contents come from each element's own toString.
     */
    @Override
    public String toString() {
        return "IndexBean{" +
                "banner=" + banner +
                ", course_list=" + course_list +
                '}';
    }

    public List<IndexBannerData> getBanner() {
        return banner;
    }

    public void setBanner(List<IndexBannerData> banner) {
        this.banner = banner;
    }

    public List<IndexCourseListData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<IndexCourseListData> course_list) {
        this.course_list = course_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The banner list is written before the course list, and the Parcel constructor reads them
        // in the same order.
        dest.writeTypedList(banner);
        dest.writeTypedList(course_list);
    }

    public static final Creator<IndexBean> CREATOR = new Creator<IndexBean>() {
        @Override
        public IndexBean createFromParcel(Parcel in) {
            return new IndexBean(in);
        }

        @Override
        public IndexBean[] newArray(int size) {
            return new IndexBean[size];
        }
    };

    public IndexBean() {

    }

    /**
     * Each list's elements are rebuilt through their own CREATOR, and a null list reads back as
     * null.
     */
    protected IndexBean(Parcel in) {
        banner = in.createTypedArrayList(IndexBannerData.CREATOR);
        course_list = in.createTypedArrayList(IndexCourseListData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
