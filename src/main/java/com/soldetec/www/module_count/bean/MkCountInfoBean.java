/*
 * Holds the summary part of a MkCountBean reply, mixing int, double and string fields, and copies
 * it through an Android Parcel. Unlike CountData, paper_score, paper_id, point and right_count are
 * ints and avg is a double, so unset values read as 0 or 0.0 rather than null. writeToParcel and
 * the Parcel constructor must agree on both the order and the type of each slot.
 */
package com.soldetec.www.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkCountInfoBean implements Parcelable {
    private int paper_score;
    private int paper_id;
    private int point;
    private int right_count;
    private String report_time_long;
    private String paper_name;
    private String year;
    private double avg;
    private String defeat;

    public int getPaper_score() {
        return paper_score;
    }

    public void setPaper_score(int paper_score) {
        this.paper_score = paper_score;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public String getReport_time_long() {
        return report_time_long;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public double getAvg() {
        return avg;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }



    public MkCountInfoBean() {
    }

    /**
     * The slot order is four ints, then three strings, then one double, then defeat as a string.
     * Reading an int where a string was written would misalign every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.paper_score);
        dest.writeInt(this.paper_id);
        dest.writeInt(this.point);
        dest.writeInt(this.right_count);
        dest.writeString(this.report_time_long);
        dest.writeString(this.paper_name);
        dest.writeString(this.year);
        dest.writeDouble(this.avg);
        dest.writeString(this.defeat);
    }

    /**
     * Mirrors writeToParcel slot by slot. A new field must go at the same position in both
     * methods; for example, a new int would sit after right_count and before report_time_long in
     * each.
     */
    protected MkCountInfoBean(Parcel in) {
        this.paper_score = in.readInt();
        this.paper_id = in.readInt();
        this.point = in.readInt();
        this.right_count=in.readInt();
        this.report_time_long = in.readString();
        this.paper_name = in.readString();
        this.year = in.readString();
        this.avg = in.readDouble();
        this.defeat = in.readString();
    }

    /**
     * MkCountBean finds this through readParcelable. newArray yields a null-filled array of the
     * requested size.
     */
    public static final Parcelable.Creator<MkCountInfoBean> CREATOR = new Parcelable.Creator<MkCountInfoBean>() {
        @Override
        public MkCountInfoBean createFromParcel(Parcel source) {
            return new MkCountInfoBean(source);
        }

        @Override
        public MkCountInfoBean[] newArray(int size) {
            return new MkCountInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
