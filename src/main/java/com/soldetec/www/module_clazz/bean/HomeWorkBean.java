/*
 * Holds one page of the homework list: the total count, the current page number and the items on
 * that page. It can be passed between Android components as a Parcelable.
 */
package com.soldetec.www.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkBean implements Parcelable {

    private int total;
    private int current_page;
    private List<HomeWorkListBean> list;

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

    public List<HomeWorkListBean> getList() {
        return list;
    }

    public void setList(List<HomeWorkListBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads total, current_page and list in this same order. Changing
        // one side without the other misreads every value that follows.
        parcel.writeInt(total);
        parcel.writeInt(current_page);
        parcel.writeList(list);
    }

    public HomeWorkBean() {
    }

    protected HomeWorkBean(Parcel in) {
        this.total = in.readInt();
        this.current_page = in.readInt();
        // A new list is always created before reading, so a bean rebuilt from a parcel never has a
        // null list. Each element is recreated through HomeWorkListBean's class loader.
        this.list = new ArrayList<HomeWorkListBean>();
        in.readList(this.list, HomeWorkListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeWorkBean> CREATOR = new Parcelable.Creator<HomeWorkBean>() {
        @Override
        public HomeWorkBean createFromParcel(Parcel parcel) {
            return new HomeWorkBean(parcel);
        }

        @Override
        public HomeWorkBean[] newArray(int i) {
            return new HomeWorkBean[i];
        }
    };

}
