/*
 * Groups a list of QuesData under one type string and serialises both through an Android Parcel,
 * with the list first and the string second.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuesBean implements Parcelable{
    private List<QuesData> data;
    private String type;

    public List<QuesData> getData() {
        return data;
    }

    public void setData(List<QuesData> data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor must read the list before type. A null data list is written as -1 and
        // comes back as null, not as an empty list.
        dest.writeTypedList(this.data);
        dest.writeString(this.type);
    }

    public QuesBean() {
    }

    protected QuesBean(Parcel in) {
        this.data = in.createTypedArrayList(QuesData.CREATOR);
        this.type = in.readString();
    }

    /**
     * CountBean passes this to createTypedArrayList to rebuild each group.
     */
    public static final Parcelable.Creator<QuesBean> CREATOR = new Parcelable.Creator<QuesBean>() {
        @Override
        public QuesBean createFromParcel(Parcel source) {
            return new QuesBean(source);
        }

        @Override
        public QuesBean[] newArray(int size) {
            return new QuesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
