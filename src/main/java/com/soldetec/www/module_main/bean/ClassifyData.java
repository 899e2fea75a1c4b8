/*
 * Describes one category node with an id, a title, a parent id and a list of child categories that
 * can nest further. It can be parcelled to pass between Android components. The constructor that
 * reads a Parcel must read in exactly the order writeToParcel writes: the child list first, then
 * id, title and parent_id.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassifyData implements Parcelable {

    /**
     * id : 18
     * title : 数学
     * parent_id : 0
     */

    private String id;
    private String title;
    private String parent_id;
    /**
     * The children are ClassifyData too, so the data forms a tree; the field is null when the JSON
     * has no child key.
     */
    private List<ClassifyData> child;

    /**
     * Copies the three strings and shares the same child list object, so a change to that list
     * shows in both instances.
     */
    public ClassifyData(ClassifyData classifyData) {
       this.id = classifyData.id;
       this.title = classifyData.title;
       this.parent_id = classifyData.parent_id;
       this.child = classifyData.child;
    }

    protected ClassifyData(Parcel in) {
        // Rebuilds each child through CREATOR, which recurses down the tree; a null list written
        // by writeTypedList reads back as null.
        child = in.createTypedArrayList(ClassifyData.CREATOR);
        id = in.readString();
        title = in.readString();
        parent_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(child);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(parent_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassifyData> CREATOR = new Creator<ClassifyData>() {
        @Override
        public ClassifyData createFromParcel(Parcel in) {
            return new ClassifyData(in);
        }

        @Override
        public ClassifyData[] newArray(int size) {
            return new ClassifyData[size];
        }
    };

    public List<ClassifyData> getChild() {
        return child;
    }

    public void setChild(List<ClassifyData> child) {
        this.child = child;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public ClassifyData() {
    }
}
