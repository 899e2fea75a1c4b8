/*
 * Holds one paper of a list as five strings, including its count (do_num) and point, and passes it
 * between screens as a Parcelable. The strings are written and read in one fixed order: id,
 * classify_name, name, do_num, point.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A paper of the past-paper / mock-exam list (webPaper). */
public class PracticeData implements Parcelable {
    private String id;
    private String classify_name;
    private String name;
    private String do_num;
    private String point;

    public PracticeData() {
    }

    public String getId() {
        return id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns do_num unparsed as a string, so it may hold any text, and any numeric use must parse
     * it first.
     */
    public String getDoNum() {
        return do_num;
    }

    public String getPoint() {
        return point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.classify_name);
        dest.writeString(this.name);
        dest.writeString(this.do_num);
        dest.writeString(this.point);
    }

    /**
     * Reads back in the exact order that writeToParcel wrote; a field moved in one method but not
     * the other would land in the wrong field.
     */
    protected PracticeData(Parcel in) {
        this.id = in.readString();
        this.classify_name = in.readString();
        this.name = in.readString();
        this.do_num = in.readString();
        this.point = in.readString();
    }

    public static final Creator<PracticeData> CREATOR = new Creator<PracticeData>() {
        @Override
        public PracticeData createFromParcel(Parcel source) {
            return new PracticeData(source);
        }

        @Override
        public PracticeData[] newArray(int size) {
            return new PracticeData[size];
        }
    };
}
