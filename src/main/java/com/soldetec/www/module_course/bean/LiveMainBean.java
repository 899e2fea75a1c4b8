/*
 * Wraps the live-centre home data as a list of LiveMainData groups, each holding a day label and
 * its live items. It is Parcelable so the whole structure can be passed at once. The list is
 * written with writeTypedList and rebuilt through LiveMainData's CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * title:　　直播中心主页数据
 */
public class LiveMainBean implements Parcelable {


    private List<LiveMainData> list;

    public List<LiveMainData> getList() {
        return list;
    }

    public void setList(List<LiveMainData> list) {
        this.list = list;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public LiveMainBean() {
    }

    protected LiveMainBean(Parcel in) {
        // Gives null when a null list was written, so an absent list stays absent after a round
        // trip.
        this.list = in.createTypedArrayList(LiveMainData.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveMainBean> CREATOR = new Creator<LiveMainBean>() {
        @Override
        public LiveMainBean createFromParcel(Parcel in) {
            return new LiveMainBean(in);
        }

        @Override
        public LiveMainBean[] newArray(int size) {
            return new LiveMainBean[size];
        }
    };
}
