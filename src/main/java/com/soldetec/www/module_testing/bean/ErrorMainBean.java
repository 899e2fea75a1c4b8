/*
 * Parcelable wrapper for the wrong-question response of getErrorMainData, carrying ques_data as a
 * list of ErrorMainData. The list is written as a typed list and rebuilt with
 * ErrorMainData.CREATOR, so nested subcategories come back as well.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ErrorMainBean implements Parcelable {
    private List<ErrorMainData>ques_data;

    public List<ErrorMainData> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<ErrorMainData> ques_data) {
        this.ques_data = ques_data;
    }

    public ErrorMainBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element writes its own subcat list, so the whole tree is written through this one
        // call.
        dest.writeTypedList(this.ques_data);
    }

    protected ErrorMainBean(Parcel in) {
        this.ques_data = in.createTypedArrayList(ErrorMainData.CREATOR);
    }

    public static final Creator<ErrorMainBean> CREATOR = new Creator<ErrorMainBean>() {
        @Override
        public ErrorMainBean createFromParcel(Parcel source) {
            return new ErrorMainBean(source);
        }

        @Override
        public ErrorMainBean[] newArray(int size) {
            return new ErrorMainBean[size];
        }
    };
}
