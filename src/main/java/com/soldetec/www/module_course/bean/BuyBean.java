/*
 * Wraps the single integer is_buy from a purchase check and makes it Parcelable.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyBean implements Parcelable {
    private int is_buy;

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int is written and one read back, so the whole parcel layout is just is_buy; an
        // unset field travels as its default 0.
        dest.writeInt(this.is_buy);
    }

    public BuyBean() {
    }

    protected BuyBean(Parcel in) {
        this.is_buy = in.readInt();
    }

    public static final Parcelable.Creator<BuyBean> CREATOR = new Parcelable.Creator<BuyBean>() {
        @Override
        public BuyBean createFromParcel(Parcel source) {
            return new BuyBean(source);
        }

        @Override
        public BuyBean[] newArray(int size) {
            return new BuyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
