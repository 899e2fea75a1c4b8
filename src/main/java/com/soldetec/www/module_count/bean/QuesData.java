/*
 * Holds one question entry of a QuesBean group as nine string fields and copies them through an
 * Android Parcel. Several fields that look numeric, such as ques_count, right_count and
 * report_time_long, are kept as strings, so callers parse them. ques_count, right_count,
 * report_type and report_time_long also appear in CountData, but each type is parcelled on its
 * own.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuesData implements Parcelable{
    private String ques_number;
    private String ques_id;
    private String report_id;
    private String is_right;
    private String report_type;
    private String report_time_long;
    private String ques_count;
    private String right_count;
    private String ques_type;

    public String getQues_number() {
        return ques_number;
    }

    public void setQues_number(String ques_number) {
        this.ques_number = ques_number;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getIs_right() {
        return is_right;
    }

    public void setIs_right(String is_right) {
        this.is_right = is_right;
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

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public QuesData() {
    }

    /**
     * Writes the nine strings in declaration order, from ques_number to ques_type. Any null value
     * is written as a null string and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ques_number);
        dest.writeString(this.ques_id);
        dest.writeString(this.report_id);
        dest.writeString(this.is_right);
        dest.writeString(this.report_type);
        dest.writeString(this.report_time_long);
        dest.writeString(this.ques_count);
        dest.writeString(this.right_count);
        dest.writeString(this.ques_type);
    }

    /**
     * Reads the same nine slots in the same order. Swapping two reads, for example is_right and
     * report_type, would silently exchange their values, because every slot is a string.
     */
    protected QuesData(Parcel in) {
        this.ques_number = in.readString();
        this.ques_id = in.readString();
        this.report_id = in.readString();
        this.is_right = in.readString();
        this.report_type = in.readString();
        this.report_time_long = in.readString();
        this.ques_count = in.readString();
        this.right_count = in.readString();
        this.ques_type = in.readString();
    }

    /**
     * QuesBean hands this CREATOR to createTypedArrayList, so every element of its data list is
     * built here. newArray returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<QuesData> CREATOR = new Parcelable.Creator<QuesData>() {
        @Override
        public QuesData createFromParcel(Parcel source) {
            return new QuesData(source);
        }

        @Override
        public QuesData[] newArray(int size) {
            return new QuesData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
