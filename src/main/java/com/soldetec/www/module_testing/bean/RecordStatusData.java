/*
 * Holds one record-status entry and flattens it into a Parcel: three strings (time, do_num,
 * right_count) and a nested list of RecordListData. Fields are written and read back by position,
 * not by name. So writeToParcel and the Parcel constructor must list them in the same order.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordStatusData implements Parcelable {

    private List<RecordListData> data;
    private String time;
    private String do_num;
    private String right_count;

    public List<RecordListData> getData() {
        return data;
    }

    public void setData(List<RecordListData> data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDo_num() {
        return do_num;
    }

    public void setDo_num(String do_num) {
        this.do_num = do_num;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the three strings first, then the typed list. Changing it
        // here without changing the constructor below shifts every field into the wrong slot.
        dest.writeString(this.time);
        dest.writeString(this.do_num);
        dest.writeString(this.right_count);
        dest.writeTypedList(this.data);
    }

    public RecordStatusData() {
    }

    protected RecordStatusData(Parcel in) {
        this.time = in.readString();
        this.do_num = in.readString();
        this.right_count = in.readString();
        // Read last because it was written last. RecordListData.CREATOR rebuilds each element, and
        // a null list stays null.
        this.data = in.createTypedArrayList(RecordListData.CREATOR);
    }

    public static final Creator<RecordStatusData> CREATOR = new Creator<RecordStatusData>() {
        @Override
        public RecordStatusData createFromParcel(Parcel source) {
            return new RecordStatusData(source);
        }

        @Override
        public RecordStatusData[] newArray(int size) {
            return new RecordStatusData[size];
        }
    };
}
