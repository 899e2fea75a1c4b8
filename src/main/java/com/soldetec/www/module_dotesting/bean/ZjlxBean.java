/*
 * Payload of getZjlx and getSaveAgain: a list of ZjlxData held in the field ques_data but exposed
 * as getQues_list and setQues_list. Only that list is parcelled, written with writeTypedList and
 * read back through ZjlxData.CREATOR, so a null list comes back as null.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZjlxBean implements Parcelable {

    private List<ZjlxData> ques_data;

    public List<ZjlxData> getQues_list() {
        return ques_data;
    }

    public void setQues_list(List<ZjlxData> ques_data) {
        this.ques_data = ques_data;
    }

    public ZjlxBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ques_data);
    }

    protected ZjlxBean(Parcel in) {
        // Each read builds a fresh list from the Parcel, so the rebuilt bean does not share its
        // list with the one that was written.
        this.ques_data = in.createTypedArrayList(ZjlxData.CREATOR);
    }

    public static final Parcelable.Creator<ZjlxBean> CREATOR = new Parcelable.Creator<ZjlxBean>() {
        @Override
        public ZjlxBean createFromParcel(Parcel source) {
            return new ZjlxBean(source);
        }

        @Override
        public ZjlxBean[] newArray(int size) {
            return new ZjlxBean[size];
        }
    };
}
