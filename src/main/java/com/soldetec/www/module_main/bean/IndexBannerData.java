/*
 * Holds one banner entry as three strings and makes it Parcelable so it can be passed in an Intent
 * or Bundle. writeToParcel writes title, url and img, and the Parcel constructor reads them back
 * in that same order. CREATOR is how Android rebuilds an instance from a Parcel, by calling that
 * constructor.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页轮播图：标题、点击打开的网址、图片地址
 */
public class IndexBannerData implements Parcelable {
    private String title;
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    @Override
    public String toString() {
        return "IndexBannerData{title='" + title + "', url='" + url + "', img='" + img + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings carry no names, so the read order in the Parcel constructor must match
        // this write order. Swapping two writes would silently move, for example, url into title.
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(img);
    }

    protected IndexBannerData(Parcel in) {
        title = in.readString();
        url = in.readString();
        img = in.readString();
    }

    /**
     * Android looks up this field by the exact name CREATOR, and it must be public static final.
     * Without it the object cannot be read back out of a Parcel.
     */
    public static final Parcelable.Creator<IndexBannerData> CREATOR = new Parcelable.Creator<IndexBannerData>() {
        @Override
        public IndexBannerData createFromParcel(Parcel in) {
            return new IndexBannerData(in);
        }

        @Override
        public IndexBannerData[] newArray(int size) {
            return new IndexBannerData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the three fields is a file descriptor.
        return 0;
    }
}
