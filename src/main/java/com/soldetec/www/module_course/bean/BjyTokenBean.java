/*
 * Holds one BjyTokenData in the field chapter_info, which getList and setList read and write, and
 * carries it across Android Parcels.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.bean.BjyTokenData;

public class BjyTokenBean implements Parcelable {
    private BjyTokenData chapter_info;

    public BjyTokenData getList() {
        return chapter_info;
    }

    public void setList(BjyTokenData chapterInfo) {
        this.chapter_info = chapterInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested object's class name before its contents, so the
        // constructor reads it back with BjyTokenData's class loader. A null chapter_info
        // round-trips as null.
        dest.writeParcelable(this.chapter_info, flags);
    }

    public BjyTokenBean() {
    }

    protected BjyTokenBean(Parcel in) {
        this.chapter_info = in.readParcelable(BjyTokenData.class.getClassLoader());
    }

    public static final Parcelable.Creator<BjyTokenBean> CREATOR = new Parcelable.Creator<BjyTokenBean>() {
        @Override
        public BjyTokenBean createFromParcel(Parcel source) {
            return new BjyTokenBean(source);
        }

        @Override
        public BjyTokenBean[] newArray(int size) {
            return new BjyTokenBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
