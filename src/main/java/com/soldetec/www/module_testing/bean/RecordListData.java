/*
 * Parcelable record of one practice session, returned inside RecordStatusBean and shown by
 * RecordStatusChildAdapter. All ten fields are strings, including the counts. The adapter derives
 * the done count from ques_count minus not_count. It chooses where a tap leads from is_sub and
 * report_type, and uses id or paper_id as the navigation argument. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order, created_at last.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordListData implements Parcelable {
    private String id;
    private String paper_id;
    /**
     * RecordStatusChildAdapter handles "1" to "4" here and shows a toast for anything else.
     */
    private String report_type;
    /**
     * Total questions as text; it must parse as an int for the adapter's done-count line.
     */
    private String ques_count;
    private String right_count;
    /**
     * Unanswered questions as text, subtracted from ques_count; e.g. "20" and "5" show 15 done.
     */
    private String not_count;
    /**
     * The value "1" sends a tap to the analysis page before report_type is checked; it must not be
     * null there.
     */
    private String is_sub;
    private String name;
    private String year;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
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

    public String getNot_count() {
        return not_count;
    }

    public void setNot_count(String not_count) {
        this.not_count = not_count;
    }

    public String getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Declared after its accessors but written and read last in the Parcel, after year.
     */
    private String created_at;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, paper_id, report_type, ques_count, right_count, not_count, is_sub,
        // name, year, created_at; the Parcel constructor must read the same order.
        dest.writeString(this.id);
        dest.writeString(this.paper_id);
        dest.writeString(this.report_type);
        dest.writeString(this.ques_count);
        dest.writeString(this.right_count);
        dest.writeString(this.not_count);
        dest.writeString(this.is_sub);
        dest.writeString(this.name);
        dest.writeString(this.year);
        dest.writeString(this.created_at);
    }

    public RecordListData() {
    }

    protected RecordListData(Parcel in) {
        this.id = in.readString();
        this.paper_id = in.readString();
        this.report_type = in.readString();
        this.ques_count = in.readString();
        this.right_count = in.readString();
        this.not_count = in.readString();
        this.is_sub = in.readString();
        this.name = in.readString();
        this.year = in.readString();
        this.created_at = in.readString();
    }

    public static final Creator<RecordListData> CREATOR = new Creator<RecordListData>() {
        @Override
        public RecordListData createFromParcel(Parcel source) {
            return new RecordListData(source);
        }

        @Override
        public RecordListData[] newArray(int size) {
            return new RecordListData[size];
        }
    };
}
