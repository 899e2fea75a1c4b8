/*
 * Parcelable wrapper for the test list returned by getPracticeListData. It writes its list of
 * PracticeData as a typed list and rebuilds it with PracticeData.CREATOR.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PracticeBean implements Parcelable {
    private List<PracticeData>list;

    public List<PracticeData> getList() {
        return list;
    }

    public void setList(List<PracticeData> list) {
        this.list = list;
    }

    public PracticeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is parceled as a null marker and restored as null.
        dest.writeTypedList(this.list);
    }

    protected PracticeBean(Parcel in) {
        this.list = in.createTypedArrayList(PracticeData.CREATOR);
    }

    public static final Creator<PracticeBean> CREATOR = new Creator<PracticeBean>() {
        @Override
        public PracticeBean createFromParcel(Parcel source) {
            return new PracticeBean(source);
        }

        @Override
        public PracticeBean[] newArray(int size) {
            return new PracticeBean[size];
        }
    };
}
