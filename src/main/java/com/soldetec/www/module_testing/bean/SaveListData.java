/*
 * Models one node of a tree whose values are all strings: ids, a parent id, a name and two counts,
 * with child holding nested nodes of this same type. Parceling is recursive. writeToParcel writes
 * the six strings in a fixed order and then the child list. The Parcel constructor reads them in
 * that same order and calls CREATOR again for each child.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaveListData implements Parcelable {

    private String classify_id;
    private String parent_id;
    private String id;
    private String classify_name;
    private String ques_count;
    private String right_count;
    /**
     * Nested nodes of the same type. A null list and an empty list both give a node with no
     * children, and null is kept as null through parceling.
     */
    private List<SaveListData> child;

    public List<SaveListData> getChild() {
        return child;
    }

    public void setChild(List<SaveListData> child) {
        this.child = child;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getQues_count() {
        return ques_count;
    }

    public void setQues_count(String ques_count) {
        this.ques_count = ques_count;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings go out in the same order the Parcel constructor reads them. A new field
        // must be inserted at the matching position in both places.
        dest.writeString(this.classify_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.id);
        dest.writeString(this.classify_name);
        dest.writeString(this.ques_count);
        dest.writeString(this.right_count);
        dest.writeTypedList(this.child);
    }

    public SaveListData() {
    }

    protected SaveListData(Parcel in) {
        this.classify_id = in.readString();
        this.parent_id = in.readString();
        this.id = in.readString();
        this.classify_name = in.readString();
        this.ques_count = in.readString();
        this.right_count = in.readString();
        // Recurses through SaveListData.CREATOR, so the child list is rebuilt to its full depth. A
        // deep tree means equally deep recursion here and in writeToParcel.
        this.child = in.createTypedArrayList(SaveListData.CREATOR);
    }

    public static final Creator<SaveListData> CREATOR = new Creator<SaveListData>() {
        @Override
        public SaveListData createFromParcel(Parcel source) {
            return new SaveListData(source);
        }

        @Override
        public SaveListData[] newArray(int size) {
            return new SaveListData[size];
        }
    };
}
