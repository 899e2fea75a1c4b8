/*
 * Holds one student-side file entry (path, name, extension, thumbnail and a further pc_upload
 * path) so that it can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because Parcel strings are read
 * back by position. CREATOR is the hook the framework uses to rebuild single instances and arrays.
 */
package com.soldetec.www.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentFileBean implements Parcelable {
    /**
     * upload : 文件路径
     * name : 文件名称
     * ext : 文件类型
     * thumbnail : 缩略图
     */

    private String upload;
    private String name;
    private String ext;
    private String thumbnail;
    /**
     * Not in the field list above; it is written to the parcel and read back last.
     */
    private String pc_upload;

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

    public StudentFileBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order upload, name, ext, thumbnail, pc_upload must match the reads in the Parcel
        // constructor. A new field goes at the same position in both.
        dest.writeString(this.upload);
        dest.writeString(this.name);
        dest.writeString(this.ext);
        dest.writeString(this.thumbnail);
        dest.writeString(this.pc_upload);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; swapping two reads would
     * silently put values into the wrong fields.
     */
    protected StudentFileBean(Parcel in) {
        this.upload = in.readString();
        this.name = in.readString();
        this.ext = in.readString();
        this.thumbnail = in.readString();
        this.pc_upload = in.readString();
    }

    public static final Creator<StudentFileBean> CREATOR = new Creator<StudentFileBean>() {
        @Override
        public StudentFileBean createFromParcel(Parcel source) {
            return new StudentFileBean(source);
        }

        @Override
        public StudentFileBean[] newArray(int size) {
            return new StudentFileBean[size];
        }
    };
}
