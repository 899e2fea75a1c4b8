/*
 * Parcelable holder for a report id and a chapter name, returned by getAgainData. It writes both
 * strings to a Parcel and reads them back in the same order, so it can be passed between Android
 * components.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AgainBean implements Parcelable {
    private String  report_id;
    private String  chapter_name;

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, or the values come back in the wrong
        // fields.
        dest.writeString(this.report_id);
        dest.writeString(this.chapter_name);
    }

    public AgainBean() {
    }

    protected AgainBean(Parcel in) {
        this.report_id = in.readString();
        this.chapter_name = in.readString();
    }

    public static final Creator<AgainBean> CREATOR = new Creator<AgainBean>() {
        @Override
        public AgainBean createFromParcel(Parcel source) {
            return new AgainBean(source);
        }

        @Override
        public AgainBean[] newArray(int size) {
            return new AgainBean[size];
        }
    };
}
