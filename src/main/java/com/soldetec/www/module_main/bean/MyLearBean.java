/*
 * Wraps a list of MyLearnItem so it can travel as one Parcelable. The list is written with
 * writeTypedList and rebuilt with createTypedArrayList through MyLearnItem.CREATOR, so each
 * element is flattened and restored by MyLearnItem's own parcel code.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyLearBean implements Parcelable {

    public static final Creator<MyLearBean> CREATOR = new Creator<MyLearBean>() {
        @Override
        public MyLearBean createFromParcel(Parcel in) {
            return new MyLearBean(in);
        }

        @Override
        public MyLearBean[] newArray(int size) {
            return new MyLearBean[size];
        }
    };

    private List<MyLearnItem> list;

    /**
     * A null list written by writeTypedList comes back as null here, not as an empty list.
     */
    protected MyLearBean(Parcel in) {
        list = in.createTypedArrayList(MyLearnItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<MyLearnItem> getList() {
        return list;
    }

    public void setList(List<MyLearnItem> list) {
        this.list = list;
    }

    public MyLearBean() {
    }

}
