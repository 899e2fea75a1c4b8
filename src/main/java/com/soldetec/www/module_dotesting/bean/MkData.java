/*
 * One group inside MkBean's list, wrapping a list of MkItemData; it parcels only that list,
 * writing it with writeTypedList and rebuilding it through MkItemData.CREATOR.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkData implements Parcelable {

    private List<MkItemData> data;

    public List<MkItemData> getData() {
        return data;
    }

    public void setData(List<MkItemData> data) {
        this.data = data;
    }

    public MkData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    protected MkData(Parcel in) {
        // A group written with a null data list is read back as null rather than empty, so getData
        // callers must check for null.
        this.data = in.createTypedArrayList(MkItemData.CREATOR);
    }

    public static final Parcelable.Creator<MkData> CREATOR = new Parcelable.Creator<MkData>() {
        @Override
        public MkData createFromParcel(Parcel source) {
            return new MkData(source);
        }

        @Override
        public MkData[] newArray(int size) {
            return new MkData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
