/*
 * Describes one entry inside a MkCountQuestionBean's ques list with five string fields, and copies
 * them through an Android Parcel in a fixed order. Because ques_score and is_right stay strings,
 * the caller must parse them before comparing or summing.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkCountQuesBean implements Parcelable {

    private String ques_type;
    private String ques_id;
    private String ques_score;
    private String is_right;
    private String ques_num;

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getQues_score() {
        return ques_score;
    }

    public void setQues_score(String ques_score) {
        this.ques_score = ques_score;
    }

    public String getIs_right() {
        return is_right;
    }

    public void setIs_right(String is_right) {
        this.is_right = is_right;
    }

    public String getQues_num() {
        return ques_num;
    }

    public void setQues_num(String ques_num) {
        this.ques_num = ques_num;
    }

    /**
     * Writes ques_type, ques_id, ques_score, is_right and ques_num in that order. The Parcel
     * constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_score);
        dest.writeString(this.is_right);
        dest.writeString(this.ques_num);
    }

    public MkCountQuesBean() {
    }

    /**
     * A field that was null when written reads back as null here.
     */
    protected MkCountQuesBean(Parcel in) {
        this.ques_type = in.readString();
        this.ques_id = in.readString();
        this.ques_score = in.readString();
        this.is_right = in.readString();
        this.ques_num = in.readString();
    }

    /**
     * MkCountQuestionBean passes this CREATOR to createTypedArrayList, so each list element is
     * rebuilt here. newArray returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<MkCountQuesBean> CREATOR = new Parcelable.Creator<MkCountQuesBean>() {
        @Override
        public MkCountQuesBean createFromParcel(Parcel source) {
            return new MkCountQuesBean(source);
        }

        @Override
        public MkCountQuesBean[] newArray(int size) {
            return new MkCountQuesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
