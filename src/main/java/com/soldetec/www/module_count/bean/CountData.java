/*
 * Carries eight string fields of a report summary and copies them to and from an Android Parcel.
 * Every value, including the counts and rates, is kept as a string, so callers must parse them
 * before doing arithmetic. writeToParcel and the Parcel constructor walk the fields in one fixed
 * order, and that shared order is what lets CREATOR rebuild an equal object.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CountData implements Parcelable {
    private String ques_count;
    private String right_count;
    private String report_type;
    private String report_time_long;
    private String correct_rate;
    private String error_rate;
    private String beat_rate;
    private String user_all_reta;
    public String getQues_count() {
        return ques_count;
    }

    public void setQues_count(String ques_count) {
        this.ques_count = ques_count;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getReport_time_long() {
        return report_time_long;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public String getError_rate() {
        return error_rate;
    }

    public void setError_rate(String error_rate) {
        this.error_rate = error_rate;
    }

    public String getBeat_rate() {
        return beat_rate;
    }

    public void setBeat_rate(String beat_rate) {
        this.beat_rate = beat_rate;
    }

    public String getUser_all_reta() {
        return user_all_reta;
    }

    public void setUser_all_reta(String user_all_reta) {
        this.user_all_reta = user_all_reta;
    }

    /**
     * Writes all eight strings in declaration order. A null field is written as a null string and
     * read back as null, so unset values survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ques_count);
        dest.writeString(this.right_count);
        dest.writeString(this.report_type);
        dest.writeString(this.report_time_long);
        dest.writeString(this.correct_rate);
        dest.writeString(this.error_rate);
        dest.writeString(this.beat_rate);
        dest.writeString(this.user_all_reta);
    }

    public CountData() {
    }

    /**
     * Reads the eight strings in the same order writeToParcel wrote them. Swapping two reads, for
     * example correct_rate and error_rate, would silently exchange their values, because every
     * slot is a string. A new field must be added at the same position in both methods.
     */
    protected CountData(Parcel in) {
        this.ques_count = in.readString();
        this.right_count = in.readString();
        this.report_type = in.readString();
        this.report_time_long = in.readString();
        this.correct_rate = in.readString();
        this.error_rate = in.readString();
        this.beat_rate = in.readString();
        this.user_all_reta = in.readString();
    }

    /**
     * CountBean's readParcelable uses this to rebuild instances. newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Parcelable.Creator<CountData> CREATOR = new Parcelable.Creator<CountData>() {
        @Override
        public CountData createFromParcel(Parcel source) {
            return new CountData(source);
        }

        @Override
        public CountData[] newArray(int size) {
            return new CountData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
