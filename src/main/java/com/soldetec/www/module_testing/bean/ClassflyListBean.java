/*
 * Parcelable wrapper for the first-level classification list returned by getClassFlyData. The list
 * is written as a typed list and rebuilt with ClassflyListData.CREATOR, so every element must be a
 * ClassflyListData.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassflyListBean implements Parcelable {
    private List<ClassflyListData> list;

    public List<ClassflyListData> getList() {
        return list;
    }

    public void setList(List<ClassflyListData> list) {
        this.list = list;
    }

    public ClassflyListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.list);
    }

    protected ClassflyListBean(Parcel in) {
        this.list = in.createTypedArrayList(ClassflyListData.CREATOR);
    }

    public static final Creator<ClassflyListBean> CREATOR = new Creator<ClassflyListBean>() {
        @Override
        public ClassflyListBean createFromParcel(Parcel source) {
            return new ClassflyListBean(source);
        }

        @Override
        public ClassflyListBean[] newArray(int size) {
            return new ClassflyListBean[size];
        }
    };
}
