/*
 * Holds live items grouped under string keys in insertion order, along with a separate list of
 * titles. The LinkedHashMap keeps keys in the order they were put, and the parcel keeps that order
 * as well. The parcel holds a count, or -1 for a null map, then each key followed by its list,
 * then the titles.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // -1 marks a null map so the reader can tell it apart from an empty one, which writes 0.
        if (this.map == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.map.size());
            for (Map.Entry<String, List<LiveMainListBean>> entry : this.map.entrySet()) {
                dest.writeString(entry.getKey());
                // writeList stores each element together with its type, so LiveMainListBean items
                // are written as Parcelables.
                dest.writeList(entry.getValue());
            }
        }
        dest.writeStringList(this.titles);
    }

    public LiveMianListData() {
    }

    protected LiveMianListData(Parcel in) {
        int mapSize = in.readInt();
        // A negative count leaves map null, and 0 gives an empty map; either way the titles are
        // still read next.
        if (mapSize >= 0) {
            // Uses the written count as the initial capacity.
            this.map = new LinkedHashMap<String, List<LiveMainListBean>>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                String key = in.readString();
                // Needs LiveMainListBean's class loader to rebuild the elements that writeList
                // stored with their type.
                List<LiveMainListBean> value = in.readArrayList(LiveMainListBean.class.getClassLoader());
                this.map.put(key, value);
            }
        }
        // Read only after all map entries, matching the last write in writeToParcel.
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
