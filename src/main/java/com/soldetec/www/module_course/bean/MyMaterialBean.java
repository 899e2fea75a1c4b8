/*
 * Describes one course material file by title, download address, extension and size, all kept as
 * strings. It can be passed through a Parcel.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程资料文件：文件名、下载地址、扩展名、大小
 */
public class MyMaterialBean implements Parcelable {
    private String title;
    private String file_url;
    private String genre;
    /**
     * The size is held as a string, and nothing in this class converts it or its units.
     */
    private String sizes;

    public String getTitle() {
        return title;
    }

    public String getFileUrl() {
        return file_url;
    }

    public String getGenre() {
        return genre;
    }

    public String getSizes() {
        return sizes;
    }

    public MyMaterialBean() {
    }

    /**
     * Reads title, file_url, genre and sizes in that order, which is the same order writeToParcel
     * uses.
     */
    protected MyMaterialBean(Parcel in) {
        title = in.readString();
        file_url = in.readString();
        genre = in.readString();
        sizes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(file_url);
        dest.writeString(genre);
        dest.writeString(sizes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MyMaterialBean> CREATOR = new Parcelable.Creator<MyMaterialBean>() {
        @Override
        public MyMaterialBean createFromParcel(Parcel source) {
            return new MyMaterialBean(source);
        }

        @Override
        public MyMaterialBean[] newArray(int size) {
            return new MyMaterialBean[size];
        }
    };
}
