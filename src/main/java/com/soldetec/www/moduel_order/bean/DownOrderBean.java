/*
 * Wraps the order record that the place-order request returns in its order_data field, and makes
 * it Parcelable by nesting that record's own parcel form.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownOrderBean implements Parcelable {
    private DownOrderData order_data;

    public DownOrderData getOrder_data() {
        return order_data;
    }

    public void setOrder_data(DownOrderData order_data) {
        this.order_data = order_data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.order_data, flags);
    }

    public DownOrderBean() {
    }

    protected DownOrderBean(Parcel in) {
        // writeParcelable records the class name first, so reading needs a class loader that can
        // find DownOrderData; a null order_data round-trips as null.
        this.order_data = in.readParcelable(DownOrderData.class.getClassLoader());
    }

    public static final Parcelable.Creator<DownOrderBean> CREATOR = new Parcelable.Creator<DownOrderBean>() {
        @Override
        public DownOrderBean createFromParcel(Parcel source) {
            return new DownOrderBean(source);
        }

        @Override
        public DownOrderBean[] newArray(int size) {
            return new DownOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
