/*
 * Payload of getMkData: a list of MkData groups, each holding its own list of MkItemData
 * questions, so a full Parcel round trip walks two nested levels of typed lists. writeToParcel and
 * the Parcel constructor handle only the outer list and leave the rest to MkData.CREATOR.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkBean implements Parcelable {

    private List<MkData> list;

    public List<MkData> getList() {
        return list;
    }

    public void setList(List<MkData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public MkBean() {
    }

    protected MkBean(Parcel in) {
        this.list = in.createTypedArrayList(MkData.CREATOR);
    }

    public static final Parcelable.Creator<MkBean> CREATOR = new Parcelable.Creator<MkBean>() {
        @Override
        public MkBean createFromParcel(Parcel source) {
            return new MkBean(source);
        }

        @Override
        public MkBean[] newArray(int size) {
            return new MkBean[size];
        }
    };
}
