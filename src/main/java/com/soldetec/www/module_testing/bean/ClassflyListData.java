/*
 * Carries a subject's id and name between screens as a Parcelable. writeToParcel and the Parcel
 * constructor move the two strings in one order, id then name, and Android uses CREATOR to rebuild
 * the object from a parcel.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A top-level subject of the question bank (oneClassify). */
public class ClassflyListData implements Parcelable {
    private String classify_id;
    private String name;

    public ClassflyListData() {
    }

    public String getClassify_id() {
        return classify_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the protected constructor, so a new field
        // has to go at the same position in both.
        dest.writeString(this.classify_id);
        dest.writeString(this.name);
    }

    protected ClassflyListData(Parcel in) {
        this.classify_id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ClassflyListData> CREATOR = new Creator<ClassflyListData>() {
        @Override
        public ClassflyListData createFromParcel(Parcel source) {
            return new ClassflyListData(source);
        }

        @Override
        public ClassflyListData[] newArray(int size) {
            return new ClassflyListData[size];
        }
    };
}
