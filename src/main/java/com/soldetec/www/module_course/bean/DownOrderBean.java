/*
 * Pairs the order returned by a place-order call, read from the "order_data" key, with the lesson
 * being bought, so both can travel together as one Parcelable. The parcel holds orderData and then
 * periodsInfo, each written with writeParcelable.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 下单数据返回类，逻辑处理用
 */
public class DownOrderBean implements Parcelable {

    @SerializedName("order_data")
    private DownOrderData orderData;

    /**
     * Has no SerializedName, so Gson fills it only from a "periodsInfo" key. Otherwise it stays
     * null until setPeriodsInfo is called.
     */
    private DiscoveryPeriodsBean periodsInfo;

    public DownOrderData getOrderData() {
        return orderData;
    }

    public void setOrderData(DownOrderData order_data) {
        this.orderData = order_data;
    }

    public DiscoveryPeriodsBean getPeriodsInfo() {
        return periodsInfo;
    }

    public void setPeriodsInfo(DiscoveryPeriodsBean periodsInfo) {
        this.periodsInfo = periodsInfo;
    }

    /**
     * Reads in the same order as writeToParcel; each readParcelable returns null where a null
     * object was written.
     */
    protected DownOrderBean(Parcel in) {
        orderData = in.readParcelable(DownOrderData.class.getClassLoader());
        periodsInfo = in.readParcelable(DiscoveryPeriodsBean.class.getClassLoader());
    }

    /**
     * Needed for building an instance by hand and filling it through the setters.
     */
    public DownOrderBean(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderData, flags);
        dest.writeParcelable(periodsInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownOrderBean> CREATOR = new Creator<DownOrderBean>() {
        @Override
        public DownOrderBean createFromParcel(Parcel in) {
            return new DownOrderBean(in);
        }

        @Override
        public DownOrderBean[] newArray(int size) {
            return new DownOrderBean[size];
        }
    };
}
