/*
 * Holds one knowledge point of a question. Only the name can be read, but both the name and the id
 * go through the Parcel.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A knowledge point of a question: JSON {"knows_name":"..","knows_id":33}. */
public class KnowsNameBean implements Parcelable {
    private String knows_name;
    /**
     * Declared as a String although the sample JSON shows a number. It is parceled with the name
     * but has no getter.
     */
    private String knows_id;

    public String getName() {
        return knows_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.knows_name);
        dest.writeString(this.knows_id);
    }

    /**
     * Reads the name, then the id, which is the order writeToParcel uses.
     */
    protected KnowsNameBean(Parcel in) {
        this.knows_name = in.readString();
        this.knows_id = in.readString();
    }

    public static final Creator<KnowsNameBean> CREATOR = new Creator<KnowsNameBean>() {
        @Override
        public KnowsNameBean createFromParcel(Parcel source) {
            return new KnowsNameBean(source);
        }

        @Override
        public KnowsNameBean[] newArray(int size) {
            return new KnowsNameBean[size];
        }
    };
}
