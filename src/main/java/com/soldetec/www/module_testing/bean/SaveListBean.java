/*
 * Carries a top-level list of SaveListData through a Parcel. Each element may hold its own child
 * elements, so writing this bean writes the whole tree.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaveListBean implements Parcelable {

    private List<SaveListData> list;

    public List<SaveListData> getList() {
        return list;
    }

    public void setList(List<SaveListData> list) {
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

    public SaveListBean() {
    }

    protected SaveListBean(Parcel in) {
        // SaveListData.CREATOR rebuilds each element, and that in turn rebuilds each element's
        // children. A null list written earlier comes back as null.
        this.list = in.createTypedArrayList(SaveListData.CREATOR);
    }

    public static final Creator<SaveListBean> CREATOR = new Creator<SaveListBean>() {
        @Override
        public SaveListBean createFromParcel(Parcel source) {
            return new SaveListBean(source);
        }

        @Override
        public SaveListBean[] newArray(int size) {
            return new SaveListBean[size];
        }
    };
}
