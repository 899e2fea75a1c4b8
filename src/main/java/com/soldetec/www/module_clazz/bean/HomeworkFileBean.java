/*
 * Holds one homework attachment and makes it parcelable. It has two upload paths, a file name, an
 * extension and a thumbnail, all stored as strings.
 */
package com.soldetec.www.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作业文件
 */

public class HomeworkFileBean implements Parcelable {
    private String pc_upload;
    private String upload;
    private String name;
    private String ext;
    private String thumbnail;

    public String getPc_upload() {
        return pc_upload;
    }

    public void setPc_upload(String pc_upload) {
        this.pc_upload = pc_upload;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public HomeworkFileBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // upload is written before pc_upload, which reverses the field declaration order. The
        // Parcel constructor reads in the same reversed order, so both must change together.
        parcel.writeString(this.upload);
        parcel.writeString(this.pc_upload);
        parcel.writeString(this.name);
        parcel.writeString(this.ext);
        parcel.writeString(this.thumbnail);

    }


    /**
     * Reads the five strings in the order writeToParcel wrote them. A string written as null comes
     * back as null.
     */
    protected HomeworkFileBean(Parcel in) {

        this.upload = in.readString();
        this.pc_upload = in.readString();
        this.name = in.readString();
        this.ext = in.readString();
        this.thumbnail = in.readString();

    }

    /**
     * Parcel uses this creator when HomeWorkInfoBean reads its homework_file list with this
     * class's loader.
     */
    public static final Parcelable.Creator<HomeworkFileBean> CREATOR = new Parcelable.Creator<HomeworkFileBean>() {
        @Override
        public HomeworkFileBean createFromParcel(Parcel parcel) {
            return new HomeworkFileBean(parcel);
        }

        @Override
        public HomeworkFileBean[] newArray(int i) {
            return new HomeworkFileBean[i];
        }
    };
}
