/*
 * Describes a top chapter of the chapter tree: id, name, schedule and accuracy strings plus its
 * sub-chapters, which are SectionItemChildData rather than this type. It is Parcelable, and the
 * whole subtree below it is written and read with it because each child parcels its own children.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A chapter of the chapter-practice tree (twoClassify), with its sub-chapters. */
public class SectionItemData implements Parcelable {
    private String id;
    private String name;
    private String schedule;
    private String accuracy;
    private List<SectionItemChildData> child;

    public SectionItemData() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public List<SectionItemChildData> getChild() {
        return child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.schedule);
        dest.writeString(this.accuracy);
        // Children are written by SectionItemChildData's writeToParcel, so this type and the child
        // type must agree on the child format; a null list comes back null.
        dest.writeTypedList(this.child);
    }

    protected SectionItemData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.schedule = in.readString();
        this.accuracy = in.readString();
        // The reader must be the child type's CREATOR, matching what writeTypedList wrote.
        this.child = in.createTypedArrayList(SectionItemChildData.CREATOR);
    }

    public static final Creator<SectionItemData> CREATOR = new Creator<SectionItemData>() {
        @Override
        public SectionItemData createFromParcel(Parcel source) {
            return new SectionItemData(source);
        }

        @Override
        public SectionItemData[] newArray(int size) {
            return new SectionItemData[size];
        }
    };
}
