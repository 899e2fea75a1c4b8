/*
 * One page of messages as returned by getMessage: the total count, the current page number and the
 * MessageBean items on that page. It implements Parcelable so a page can travel in an Intent or
 * Bundle, which means writeToParcel and the Parcel constructor must handle the same fields in the
 * same order.
 */
package com.soldetec.www.module_public.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.bean.MessageBean;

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
        // The order is total, current_page, then list, and the Parcel constructor reads them back
        // in exactly this order; swapping two ints on one side would put the page number into
        // total.
        dest.writeInt(this.total);
        dest.writeInt(this.current_page);
        dest.writeList(this.list);
    }

    public PageBean() {
    }

    protected PageBean(Parcel in) {
        this.total = in.readInt();
        this.current_page = in.readInt();
        this.list = new ArrayList<MessageBean>();
        // Elements are rebuilt with MessageBean's class loader into the fresh ArrayList created
        // above, so the restored list is a new object.
        in.readList(this.list, MessageBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PageBean> CREATOR = new Parcelable.Creator<PageBean>() {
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
