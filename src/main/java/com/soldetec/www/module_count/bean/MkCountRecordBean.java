/*
 * Holds one record entry of a MkCountBean reply as two strings, updated_at and point, and passes
 * them through an Android Parcel. Here point is a string, while MkCountInfoBean keeps its point as
 * an int.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkCountRecordBean implements Parcelable {

    private String updated_at;
    private String point;

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Writes updated_at and then point, and the Parcel constructor reads them in that order. A
     * null value survives the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.updated_at);
        dest.writeString(this.point);
    }

    public MkCountRecordBean() {
    }

    protected MkCountRecordBean(Parcel in) {
        this.updated_at = in.readString();
        this.point = in.readString();
    }

    public static final Parcelable.Creator<MkCountRecordBean> CREATOR = new Parcelable.Creator<MkCountRecordBean>() {
        @Override
        public MkCountRecordBean createFromParcel(Parcel source) {
            return new MkCountRecordBean(source);
        }

        @Override
        public MkCountRecordBean[] newArray(int size) {
            return new MkCountRecordBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
