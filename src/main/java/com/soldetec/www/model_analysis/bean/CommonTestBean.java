/*
 * Wraps the list of questions returned by the analysis endpoints and makes it Parcelable. It
 * writes the list with writeTypedList and reads it back through CommonTestData.CREATOR, so the
 * list can travel in a Parcel.
 */
package com.soldetec.www.model_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 综合测试实体类
 */
public class CommonTestBean implements Parcelable {

    private List<CommonTestData> ques_data ;

     public List<CommonTestData> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<CommonTestData> ques_data) {
        this.ques_data = ques_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ques_data);
    }

    public CommonTestBean() {
    }

    protected CommonTestBean(Parcel in) {
        // Reads the list that writeToParcel wrote; a null list written there comes back as null,
        // not as an empty list.
        this.ques_data = in.createTypedArrayList(CommonTestData.CREATOR);
    }

    public static final Parcelable.Creator<CommonTestBean> CREATOR = new Parcelable.Creator<CommonTestBean>() {
        @Override
        public CommonTestBean createFromParcel(Parcel source) {
            return new CommonTestBean(source);
        }

        @Override
        public CommonTestBean[] newArray(int size) {
            return new CommonTestBean[size];
        }
    };
}
