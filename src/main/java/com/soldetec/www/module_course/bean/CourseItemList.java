/*
 * Wraps the list of CourseItemListBean groups that getCourseList returns. It parcels the list with
 * writeList, which tags each element with its class instead of using a CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CourseItemList implements Parcelable {
    private List<CourseItemListBean> list;

    public List<CourseItemListBean> getList() {
        return list;
    }

    public void setList(List<CourseItemListBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
    }

    public CourseItemList() {
    }

    protected CourseItemList(Parcel in) {
        // The list is allocated before readList fills it, so after unparceling it is never null. A
        // list that was null when written comes back empty.
        this.list = new ArrayList<CourseItemListBean>();
        in.readList(this.list, CourseItemListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CourseItemList> CREATOR = new Parcelable.Creator<CourseItemList>() {
        @Override
        public CourseItemList createFromParcel(Parcel source) {
            return new CourseItemList(source);
        }

        @Override
        public CourseItemList[] newArray(int size) {
            return new CourseItemList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
