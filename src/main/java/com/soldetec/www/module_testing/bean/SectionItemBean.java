/*
 * Wraps a list of SectionItemData as one Parcelable so it can be passed between components. The
 * list is the only state, and it goes through the Parcel as a typed list.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SectionItemBean implements Parcelable {


    private List<SectionItemData> list;

    public List<SectionItemData> getList() {
        return list;
    }

    public void setList(List<SectionItemData> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public SectionItemBean() {
    }

    protected SectionItemBean(Parcel in) {
        // Must match writeToParcel, which writes only this list. SectionItemData.CREATOR rebuilds
        // each element, and a null list stays null.
        this.list = in.createTypedArrayList(SectionItemData.CREATOR);
    }

    public static final Creator<SectionItemBean> CREATOR = new Creator<SectionItemBean>() {
        @Override
        public SectionItemBean createFromParcel(Parcel source) {
            return new SectionItemBean(source);
        }

        @Override
        public SectionItemBean[] newArray(int size) {
            return new SectionItemBean[size];
        }
    };
}
