/*
 * Holds one answer option of a question and can travel through an Android Parcel. getContent gives
 * the full option text and getAnswer gives the option letter. The fields are filled from the JSON
 * shown in the class comment or from a Parcel, since the only constructor is the protected Parcel
 * one.
 */
package com.soldetec.www.model_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One choice option of a question: JSON {"ques_option":"A.text","option_name":"A"}. */
public class QuesOptionBean implements Parcelable {
    private String ques_option;
    private String option_name;

    public String getContent() {
        return ques_option;
    }

    public String getAnswer() {
        return option_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: option text first,
        // then option name.
        dest.writeString(this.ques_option);
        dest.writeString(this.option_name);
    }

    /**
     * Reads the two strings back in the same order that writeToParcel wrote them.
     */
    protected QuesOptionBean(Parcel in) {
        this.ques_option = in.readString();
        this.option_name = in.readString();
    }

    public static final Creator<QuesOptionBean> CREATOR = new Creator<QuesOptionBean>() {
        @Override
        public QuesOptionBean createFromParcel(Parcel source) {
            return new QuesOptionBean(source);
        }

        @Override
        public QuesOptionBean[] newArray(int size) {
            return new QuesOptionBean[size];
        }
    };
}
