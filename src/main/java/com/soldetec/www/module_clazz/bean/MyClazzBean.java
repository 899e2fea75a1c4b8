/*
 * Holds one page of classes, as typed for getMyClazz: the total, the current page and the items on
 * that page. It is parcelable with the same layout as HomeWorkBean.
 */
package com.soldetec.www.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyClazzBean implements Parcelable {

    private int total;
    private int current_page;
    /**
     * The element type is the same bean that MyClazzListAdapter renders, one row per element.
     */
    private List<MyClazzListBean> list;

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

    public List<MyClazzListBean> getList() {
        return list;
    }

    public void setList(List<MyClazzListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order total, current_page, list must match the Parcel constructor below.
        parcel.writeInt(total);
        parcel.writeInt(current_page);
        parcel.writeList(list);
    }

    public MyClazzBean() {
    }

    protected MyClazzBean(Parcel in) {
        this.total = in.readInt();
        this.current_page = in.readInt();
        // A fresh list is created, so the list is non-null after reading. Its items are rebuilt
        // through MyClazzListBean's creator, found with that class's loader.
        this.list = new ArrayList<MyClazzListBean>();
        in.readList(this.list, MyClazzListBean.class.getClassLoader());
    }

    public static final Creator<MyClazzBean> CREATOR = new Creator<MyClazzBean>() {
        @Override
        public MyClazzBean createFromParcel(Parcel parcel) {
            return new MyClazzBean(parcel);
        }

        @Override
        public MyClazzBean[] newArray(int i) {
            return new MyClazzBean[i];
        }
    };
}
