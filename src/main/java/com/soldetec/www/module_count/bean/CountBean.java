/*
 * Holds one report reply, a CountData summary plus a list of QuesBean groups. It moves that reply
 * through an Android Parcel by writing both members and reading them back in the same order.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CountBean implements Parcelable {
    private CountData info;
    private List<QuesBean> ques_data;

    public CountData getInfo() {
        return info;
    }

    public void setInfo(CountData info) {
        this.info = info;
    }

    public List<QuesBean> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<QuesBean> ques_data) {
        this.ques_data = ques_data;
    }


    public CountBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and info second. The Parcel constructor must read in this exact
        // order, or bytes meant for one field land in the other.
        dest.writeTypedList(this.ques_data);
        dest.writeParcelable(this.info, flags);
    }

    protected CountBean(Parcel in) {
        this.ques_data = in.createTypedArrayList(QuesBean.CREATOR);
        this.info = in.readParcelable(CountData.class.getClassLoader());
    }

    public static final Parcelable.Creator<CountBean> CREATOR = new Parcelable.Creator<CountBean>() {
        @Override
        public CountBean createFromParcel(Parcel source) {
            return new CountBean(source);
        }

        @Override
        public CountBean[] newArray(int size) {
            return new CountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
