/*
 * Describes one course card for the home page and the course lists: id, titles, type, category,
 * price, creation date, cover, counts and a list of teachers. Gson fills the private fields from
 * keys spelled like the field names. The Parcel constructor reads in the same order writeToParcel
 * writes: the eleven strings, then the teacher list. getPrice does not return the stored value
 * directly; it passes that value through PriceUtils, while the Parcel carries the raw string.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.utils.PriceUtils;

import java.util.List;

/**
 * Every scalar field is a String, counts and price included, so any numeric use needs a
 * conversion.
 */
public class IndexCourseListData implements Parcelable {
    private String id;
    private String title;
    private String subtitle;
    private String course_type;
    private String course_classify_id;
    private String price;
    private String created_at;
    private String course_cover;
    private String browse_num;
    private String sales_num;
    private String classify_title;

    /**
     * Any change to the field order here needs the same change in writeToParcel; otherwise values
     * land in the wrong fields.
     */
    protected IndexCourseListData(Parcel in) {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        course_type = in.readString();
        course_classify_id = in.readString();
        price = in.readString();
        created_at = in.readString();
        course_cover = in.readString();
        browse_num = in.readString();
        sales_num = in.readString();
        classify_title = in.readString();
        // The teacher list comes last, after all the strings, and each element is rebuilt by
        // IndexGetTeacherData.CREATOR.
        get_teacher = in.createTypedArrayList(IndexGetTeacherData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(course_type);
        dest.writeString(course_classify_id);
        dest.writeString(price);
        dest.writeString(created_at);
        dest.writeString(course_cover);
        dest.writeString(browse_num);
        dest.writeString(sales_num);
        dest.writeString(classify_title);
        // Written last to match the read order; a null list reads back as null.
        dest.writeTypedList(get_teacher);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IndexCourseListData> CREATOR = new Creator<IndexCourseListData>() {
        @Override
        public IndexCourseListData createFromParcel(Parcel in) {
            return new IndexCourseListData(in);
        }

        @Override
        public IndexCourseListData[] newArray(int size) {
            return new IndexCourseListData[size];
        }
    };

    public List<IndexGetTeacherData> getGet_teacher() {
        return get_teacher;
    }

    public void setGet_teacher(List<IndexGetTeacherData> get_teacher) {
        this.get_teacher = get_teacher;
    }

    /**
     * Declared below the accessors, and Gson binds it to the key get_teacher regardless of
     * position.
     */
    private List<IndexGetTeacherData> get_teacher;

    /**
     * Prints every field except classify_title, and shows the stored raw price, not the formatted
     * one.
     */
    @Override
    public String toString() {
        return "IndexCourseListData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", course_type='" + course_type + '\'' +
                ", course_classify_id='" + course_classify_id + '\'' +
                ", price='" + price + '\'' +
                ", created_at='" + created_at + '\'' +
                ", course_cover='" + course_cover + '\'' +
                ", browse_num='" + browse_num + '\'' +
                ", sales_num='" + sales_num + '\'' +
                ", get_teacher=" + get_teacher +
                '}';
    }

    public String getClassify_title() {
        return classify_title;
    }

    public void setClassify_title(String classify_title) {
        this.classify_title = classify_title;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(String course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    /**
     * Formats the value on each call through PriceUtils.getInstance().getStringPrice, so the
     * returned text can differ from what setPrice stored.
     */
    public String getPrice() {
        return PriceUtils.getInstance().getStringPrice(price);
    }

    /**
     * Stores the raw value; formatting happens only when it is read.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    /**
     * Kept as the server's String, like browse_num, and no numeric check is made.
     */
    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }
}
