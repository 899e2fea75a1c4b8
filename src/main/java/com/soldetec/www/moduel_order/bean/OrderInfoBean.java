/*
 * Wraps the order detail record that the order details request returns under its info key, and
 * makes it Parcelable by nesting that record's own parcel form.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfoBean implements Parcelable {
    private OrderInfoData info;

    public OrderInfoData getInfo() {
        return info;
    }

    public void setInfo(OrderInfoData info) {
        this.info = info;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
    }

    public OrderInfoBean() {
    }

    protected OrderInfoBean(Parcel in) {
        // Needs OrderInfoData's class loader because writeParcelable stored the class name first;
        // a null info comes back null.
        this.info = in.readParcelable(OrderInfoData.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderInfoBean> CREATOR = new Parcelable.Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel source) {
            return new OrderInfoBean(source);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
