/*
 * Bundles a MkCountInfoBean header with two typed lists, MkCountRecordBean and
 * MkCountQuestionBean, and serialises all three through an Android Parcel. Each nested bean is
 * written by its own writeToParcel and rebuilt through its CREATOR, so the whole tree crosses a
 * Parcel in one call.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkCountBean implements Parcelable {
    private MkCountInfoBean info;
    private List<MkCountRecordBean> record;
    private List<MkCountQuestionBean> question;

    public MkCountInfoBean getInfo() {
        return info;
    }

    public void setInfo(MkCountInfoBean info) {
        this.info = info;
    }

    public List<MkCountRecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<MkCountRecordBean> record) {
        this.record = record;
    }

    public List<MkCountQuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<MkCountQuestionBean> question) {
        this.question = question;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is info, record, question, and the Parcel constructor mirrors it. A null list
        // is written as length -1, and createTypedArrayList turns it back into null rather than an
        // empty list.
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.record);
        dest.writeTypedList(this.question);
    }

    public MkCountBean() {
    }

    protected MkCountBean(Parcel in) {
        this.info = in.readParcelable(MkCountInfoBean.class.getClassLoader());
        this.record = in.createTypedArrayList(MkCountRecordBean.CREATOR);
        this.question = in.createTypedArrayList(MkCountQuestionBean.CREATOR);
    }

    public static final Parcelable.Creator<MkCountBean> CREATOR = new Parcelable.Creator<MkCountBean>() {
        @Override
        public MkCountBean createFromParcel(Parcel source) {
            return new MkCountBean(source);
        }

        @Override
        public MkCountBean[] newArray(int size) {
            return new MkCountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
