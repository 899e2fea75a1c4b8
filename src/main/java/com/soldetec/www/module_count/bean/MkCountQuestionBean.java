/*
 * Groups MkCountQuesBean entries under three strings, type, ques_score and countScore, and
 * serialises the group through an Android Parcel. The nested list is written after the strings and
 * rebuilt with MkCountQuesBean.CREATOR, so each element's own field order must also stay in step.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkCountQuestionBean implements Parcelable {

    private String type;
    private String ques_score;
    private String countScore;

    private List<MkCountQuesBean> ques;

    public List<MkCountQuesBean> getQues() {
        return ques;
    }

    public void setQues(List<MkCountQuesBean> ques) {
        this.ques = ques;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQues_score() {
        return ques_score;
    }

    public void setQues_score(String ques_score) {
        this.ques_score = ques_score;
    }

    public String getCountScore() {
        return countScore;
    }

    public void setCountScore(String countScore) {
        this.countScore = countScore;
    }

    /**
     * Strings go first and the list last, and the constructor below reads in the same order.
     * Moving the list earlier in only one of the two methods would misread every field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.ques_score);
        dest.writeString(this.countScore);
        dest.writeTypedList(this.ques);

    }

    public MkCountQuestionBean() {
    }

    protected MkCountQuestionBean(Parcel in) {
        this.type = in.readString();
        this.ques_score = in.readString();
        this.countScore = in.readString();
        // Returns null, not an empty list, if ques was null when written.
        this.ques = in.createTypedArrayList(MkCountQuesBean.CREATOR);
    }

    public static final Parcelable.Creator<MkCountQuestionBean> CREATOR = new Parcelable.Creator<MkCountQuestionBean>() {
        @Override
        public MkCountQuestionBean createFromParcel(Parcel source) {
            return new MkCountQuestionBean(source);
        }

        @Override
        public MkCountQuestionBean[] newArray(int size) {
            return new MkCountQuestionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
