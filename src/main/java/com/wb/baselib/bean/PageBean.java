/*
 * Holds one page of messages with the total count and the current page number. It passes through a
 * Parcel, where each message is written and rebuilt by its own Parcelable code.
 */
package com.wb.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PageBean implements Parcelable {


    private int total;
    private int current_page;
    private List<MessageBean> list;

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

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.current_page);
        // writeList records the list length and each element's type, so MessageBean must stay
        // Parcelable; a null list is written as length -1.
        dest.writeList(this.list);
    }

    public PageBean() {
    }

    protected PageBean(Parcel in) {
        this.total = in.readInt();
        this.current_page = in.readInt();
        // readList appends into an existing list, so one is created first, and the MessageBean
        // class loader lets it find MessageBean.CREATOR. A list written as null comes back empty,
        // not null.
        this.list = new ArrayList<MessageBean>();
        in.readList(this.list, MessageBean.class.getClassLoader());
    }

    public static final Creator<PageBean> CREATOR = new Creator<PageBean>() {
        @Override
        public PageBean createFromParcel(Parcel source) {
            return new PageBean(source);
        }

        @Override
        public PageBean[] newArray(int size) {
            return new PageBean[size];
        }
    };

    @Override
    public String toString() {
        return "PageBean{" +
                "total=" + total +
                ", current_page=" + current_page +
                ", beanList=" + list +
                '}';
    }
}
