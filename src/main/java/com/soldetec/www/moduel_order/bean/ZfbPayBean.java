/*
 * Wraps a single response string returned by the payment request so that it can pass through a
 * Parcel. It writes and reads only that one string, and a bean built with the no-arg constructor
 * carries null.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZfbPayBean  implements Parcelable {

    private String response;
    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.response);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back the one string that writeToParcel wrote.
     */
    protected ZfbPayBean(Parcel in) {
        this.response = in.readString();
    }


    public ZfbPayBean() {
    }

    public static final Parcelable.Creator<ZfbPayBean> CREATOR = new Parcelable.Creator<ZfbPayBean>() {
        @Override
        public ZfbPayBean createFromParcel(Parcel source) {
            return new ZfbPayBean(source);
        }

        @Override
        public ZfbPayBean[] newArray(int size) {
            return new ZfbPayBean[size];
        }
    };
}
