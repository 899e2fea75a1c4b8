package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * title:　　直播中心已排序直播列表
 */
public class LiveMianListData implements Parcelable {
    private LinkedHashMap<String, List<LiveMainListBean>> map;
    private List<String> titles;

    public LinkedHashMap<String, List<LiveMainListBean>> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<String, List<LiveMainListBean>> map) {
        this.map = map;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.map);
        dest.writeStringList(this.titles);
    }

    public LiveMianListData() {
    }

    protected LiveMianListData(Parcel in) {
        this.map = (LinkedHashMap<String, List<LiveMainListBean>>) in.readSerializable();
        this.titles = in.createStringArrayList();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveMianListData> CREATOR = new Creator<LiveMianListData>() {
        @Override
        public LiveMianListData createFromParcel(Parcel in) {
            return new LiveMianListData(in);
        }

        @Override
        public LiveMianListData[] newArray(int size) {
            return new LiveMianListData[size];
        }
    };
}
