/*
 * Holds the order number, price and payment state returned by the is_backplay request, and carries
 * them between Android components as a Parcelable.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyBackBean implements Parcelable {
    private String order_number;
    private String order_price;
    private String pay_states;

    /**
     * Reads the three strings in the same order writeToParcel writes them; a new field has to be
     * added at the same place in both.
     */
    protected BuyBackBean(Parcel in) {
        order_number = in.readString();
        order_price = in.readString();
        pay_states = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_number);
        dest.writeString(order_price);
        dest.writeString(pay_states);
    }

    /**
     * Parcel looks up this static field to rebuild single instances and arrays.
     */
    public static final Creator<BuyBackBean> CREATOR = new Creator<BuyBackBean>() {
        @Override
        public BuyBackBean createFromParcel(Parcel in) {
            return new BuyBackBean(in);
        }

        @Override
        public BuyBackBean[] newArray(int size) {
            return new BuyBackBean[size];
        }
    };

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getPay_states() {
        return pay_states;
    }

    public void setPay_states(String pay_states) {
        this.pay_states = pay_states;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
