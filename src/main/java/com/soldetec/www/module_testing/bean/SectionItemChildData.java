/*
 * Describes one node of a chapter tree that can nest to any depth, since child holds more of the
 * same type. Parcelling is recursive: writeTypedList writes each child through this class's own
 * writeToParcel, and the constructor rebuilds them with CREATOR, so a whole subtree travels in one
 * parcel.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A sub-chapter of the chapter-practice tree, with its own sub-chapters. */
public class SectionItemChildData implements Parcelable {
    private String id;
    private String name;
    private String schedule;
    private String accuracy;
    private List<SectionItemChildData> child;

    public SectionItemChildData() {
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
        // A null child list is written as a marker that createTypedArrayList reads back as null,
        // so null and empty lists both survive the round trip unchanged.
        dest.writeTypedList(this.child);
    }

    protected SectionItemChildData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.schedule = in.readString();
        this.accuracy = in.readString();
        // CREATOR is a static field, already set by class initialisation whenever this constructor
        // runs, so the self-reference is valid.
        this.child = in.createTypedArrayList(SectionItemChildData.CREATOR);
    }

    public static final Creator<SectionItemChildData> CREATOR = new Creator<SectionItemChildData>() {
        @Override
        public SectionItemChildData createFromParcel(Parcel source) {
            return new SectionItemChildData(source);
        }

        @Override
        public SectionItemChildData[] newArray(int size) {
            return new SectionItemChildData[size];
        }
    };
}
