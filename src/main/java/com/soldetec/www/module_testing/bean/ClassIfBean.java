/*
 * Parcelable node data for one classification entry: id, name, parent id, grade, count and
 * accuracy text, all kept as strings. SectionListAdapter reads name, count, classify_id and
 * right_count from it for each tree row. Two constructors set the id, name and count, one also
 * right_count; the Parcel constructor restores all six fields in the order writeToParcel wrote
 * them.
 */
package com.soldetec.www.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassIfBean implements Parcelable {
    private String classify_id;
    private String name;
    private String parent_id;
    private String classify_grade;
    private String count;
    /**
     * Accuracy text; SectionListAdapter strips "%" from it and parses the rest as an int for the
     * progress bar.
     */
    private String right_count;

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    /**
     * Leaves right_count, parent_id and classify_grade null; SectionListAdapter calls replace on
     * right_count, so nodes it shows need the four-argument form or a later setRight_count.
     */
    public ClassIfBean(String classify_id, String name, String count) {
        this.classify_id = classify_id;
        this.name = name;
        this.count = count;
    }

    public ClassIfBean(String classify_id, String name, String count,String right_count) {
        this.classify_id = classify_id;
        this.name = name;
        this.count = count;
        this.right_count=right_count;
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

    public String getClassify_grade() {
        return classify_grade;
    }

    public void setClassify_grade(String classify_grade) {
        this.classify_grade = classify_grade;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ClassIfBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classify_id);
        dest.writeString(this.name);
        dest.writeString(this.parent_id);
        dest.writeString(this.classify_grade);
        dest.writeString(this.count);
        dest.writeString(this.right_count);
    }

    protected ClassIfBean(Parcel in) {
        this.classify_id = in.readString();
        this.name = in.readString();
        this.parent_id = in.readString();
        this.classify_grade = in.readString();
        this.count = in.readString();
        this.right_count=in.readString();
    }

    public static final Creator<ClassIfBean> CREATOR = new Creator<ClassIfBean>() {
        @Override
        public ClassIfBean createFromParcel(Parcel source) {
            return new ClassIfBean(source);
        }

        @Override
        public ClassIfBean[] newArray(int size) {
            return new ClassIfBean[size];
        }
    };


}
