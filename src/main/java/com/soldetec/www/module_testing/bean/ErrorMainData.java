/*
 * Parcelable tree node for wrong-question categories: each node has its id, name, parent id,
 * counts, an int grade, an expanded flag and a subcat list of child nodes of the same type.
 * Parceling is recursive, since writeToParcel ends with the child list and the Parcel constructor
 * rebuilds it with this class's own CREATOR. Fields are written and read in one fixed order, which
 * both sides must keep.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ErrorMainData implements Parcelable {
    private String classify_id;
    private String name;
    private String parent_id;
    private String count;
    /**
     * Unlike ClassIfBean, the grade here is an int.
     */
    private int classify_grade;
    private String error_count;
    private String right_count;

    public String getError_count() {
        return error_count;
    }

    public void setError_count(String error_count) {
        this.error_count = error_count;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    public int getClassify_grade() {
        return classify_grade;
    }

    public void setClassify_grade(int classify_grade) {
        this.classify_grade = classify_grade;
    }

    /**
     * Child nodes of the same type; it may be null, and a null list is parceled and restored as
     * null.
     */
    private List<ErrorMainData> subcat;

    public List<ErrorMainData> getSubcat() {
        return subcat;
    }

    public void setSubcat(List<ErrorMainData> subcat) {
        this.subcat = subcat;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ErrorMainData() {
    }
    //组合设计模是孩子父母都有，处理添加标示（节点是否被展开过）
    private boolean isExpand;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classify_id);
        dest.writeString(this.name);
        dest.writeString(this.parent_id);
        dest.writeString(this.count);
        dest.writeInt(this.classify_grade);
        dest.writeString(this.error_count);
        dest.writeString(this.right_count);
        // The boolean is stored as one byte, 1 or 0, and read back as "not zero".
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        // Written last so the constructor can read every scalar field before recursing into
        // children.
        dest.writeTypedList(this.subcat);
    }

    protected ErrorMainData(Parcel in) {
        this.classify_id = in.readString();
        this.name = in.readString();
        this.parent_id = in.readString();
        this.count = in.readString();
        this.classify_grade = in.readInt();
        this.error_count = in.readString();
        this.right_count = in.readString();
        this.isExpand = in.readByte() != 0;
        // Reading the children uses this same CREATOR, so each level is built by the same
        // constructor, down to nodes whose subcat is null.
        this.subcat = in.createTypedArrayList(ErrorMainData.CREATOR);
    }

    public static final Creator<ErrorMainData> CREATOR = new Creator<ErrorMainData>() {
        @Override
        public ErrorMainData createFromParcel(Parcel source) {
            return new ErrorMainData(source);
        }

        @Override
        public ErrorMainData[] newArray(int size) {
            return new ErrorMainData[size];
        }
    };
}
