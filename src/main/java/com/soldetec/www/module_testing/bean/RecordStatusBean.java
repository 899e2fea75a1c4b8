/*
 * Wraps a list of RecordStatusData as a single Parcelable, so the whole list can travel in a
 * Bundle or Intent. writeToParcel and the protected Parcel constructor, which CREATOR reaches,
 * must stay mirror images of each other.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordStatusBean implements Parcelable {

    private List<RecordStatusData> list;

    public List<RecordStatusData> getList() {
        return list;
    }

    public void setList(List<RecordStatusData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // null list comes back null rather than empty.
        dest.writeTypedList(this.list);
    }

    public RecordStatusBean() {
    }

    protected RecordStatusBean(Parcel in) {
        this.list = in.createTypedArrayList(RecordStatusData.CREATOR);
    }

    public static final Creator<RecordStatusBean> CREATOR = new Creator<RecordStatusBean>() {
        @Override
        public RecordStatusBean createFromParcel(Parcel source) {
            return new RecordStatusBean(source);
        }

        @Override
        public RecordStatusBean[] newArray(int size) {
            return new RecordStatusBean[size];
        }
    };
}
