/*
 * Holds one page of course results from the courseBasis POST: the total count, the current page
 * number and the course entries. writeToParcel and the Parcel constructor must keep the same
 * order: the list, then total, then current_page.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseItemBean implements Parcelable {

    /**
     * Both counters default to 0 when the response omits them.
     */
    private  int total;
    private  int current_page;
    private List<IndexCourseListData> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<IndexCourseListData> getList() {
        return list;
    }

    public void setList(List<IndexCourseListData> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this order, so changing the order here without changing
        // the constructor would mix up the values read back.
        dest.writeTypedList(list);
        dest.writeInt(this.total);
        dest.writeInt(this.current_page);
    }


    public static final Creator<CourseItemBean> CREATOR = new Creator<CourseItemBean>() {
        @Override
        public CourseItemBean createFromParcel(Parcel in) {
            return new CourseItemBean(in);
        }

        @Override
        public CourseItemBean[] newArray(int size) {
            return new CourseItemBean[size];
        }
    };

    public CourseItemBean() {

    }

    /**
     * Reads back in write order, and each entry goes through IndexCourseListData.CREATOR.
     */
    protected CourseItemBean(Parcel in) {
        list = in.createTypedArrayList(IndexCourseListData.CREATOR);
        this.total = in.readInt();
        this.current_page = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
