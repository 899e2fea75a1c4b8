/*
 * Payload of getMryt: a list of MrytQuesData questions. It parcels nothing but that list, writing
 * it with writeTypedList and reading it back with MrytQuesData.CREATOR, so a null list is read
 * back as null.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MrytBean implements Parcelable {

    private List<MrytQuesData> ques_data;

    public List<MrytQuesData> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<MrytQuesData> ques_data) {
        this.ques_data = ques_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ques_data);
    }

    public MrytBean() {
    }

    protected MrytBean(Parcel in) {
        // createTypedArrayList builds a new ArrayList on each read, so the restored bean never
        // shares its list with the original.
        this.ques_data = in.createTypedArrayList(MrytQuesData.CREATOR);
    }

    public static final Parcelable.Creator<MrytBean> CREATOR = new Parcelable.Creator<MrytBean>() {
        @Override
        public MrytBean createFromParcel(Parcel source) {
            return new MrytBean(source);
        }

        @Override
        public MrytBean[] newArray(int size) {
            return new MrytBean[size];
        }
    };
}
