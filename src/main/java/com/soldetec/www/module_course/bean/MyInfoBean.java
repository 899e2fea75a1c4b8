/*
 * Holds the header record of one course: id, titles, type, cover path, classify id and title,
 * price, states, a browse base count, creation time, chapter count, teacher ids and details text.
 * It is Parcelable so MyCourseBean can nest it with writeParcelable and readParcelable. Every
 * value is stored as received: created_at stays a string such as "2019-05-21 10:34:23", and
 * teacher_ids stays one comma-joined string such as "1,2" that this class never splits.
 * writeToParcel and the Parcel constructor list all 14 fields in the same order, and that order is
 * the whole parcel format.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:当前课程信息
 */
public class MyInfoBean implements Parcelable {

    /**
     * id : 8
     * title : 测试流程
     * subtitle : 测试流程副标题
     * course_type : 2
     * course_cover : images/2019/04/29/avatar/QDq3dCPq7IvouIh7vOBV1OwkhznD8bcSzPBlKQAr.jpeg
     * course_classify_id : 2
     * price : 1000
     * states : 1
     * browse_base : 0
     * created_at : 2019-05-21 10:34:23
     * chapter_count : 4
     * teacher_ids : 1,2
     * course_details : 详情
     * classify_title : 测试分类
     */
    private int id;
    private String title;
    private String subtitle;
    private int course_type;
    /**
     * Holds a relative image path such as "images/2019/04/29/avatar/...", not a full URL.
     */
    private String course_cover;
    private int course_classify_id;
    /**
     * An int read as-is from the data; this class does no unit conversion or formatting.
     */
    private int price;
    private int states;
    private int browse_base;
    private String created_at;
    private int chapter_count;
    /**
     * Comma-joined ids kept as one string; any caller that needs separate ids must split it
     * itself.
     */
    private String teacher_ids;
    private String course_details;
    private String classify_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(int course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getBrowse_base() {
        return browse_base;
    }

    public void setBrowse_base(int browse_base) {
        this.browse_base = browse_base;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getTeacher_ids() {
        return teacher_ids;
    }

    public void setTeacher_ids(String teacher_ids) {
        this.teacher_ids = teacher_ids;
    }

    public String getCourse_details() {
        return course_details;
    }

    public void setCourse_details(String course_details) {
        this.course_details = course_details;
    }

    public String getClassify_title() {
        return classify_title;
    }

    public void setClassify_title(String classify_title) {
        this.classify_title = classify_title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate here, so moving or removing one write without changing the
        // constructor in the same way would make every later read misaligned.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeInt(this.course_type);
        dest.writeString(this.course_cover);
        dest.writeInt(this.course_classify_id);
        dest.writeInt(this.price);
        dest.writeInt(this.states);
        dest.writeInt(this.browse_base);
        dest.writeString(this.created_at);
        dest.writeInt(this.chapter_count);
        dest.writeString(this.teacher_ids);
        dest.writeString(this.course_details);
        dest.writeString(this.classify_title);
    }

    public MyInfoBean() {
    }

    /**
     * Mirrors writeToParcel field for field: id, title, subtitle, course_type, course_cover,
     * course_classify_id, price, states, browse_base, created_at, chapter_count, teacher_ids,
     * course_details, classify_title.
     */
    protected MyInfoBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.course_type = in.readInt();
        this.course_cover = in.readString();
        this.course_classify_id = in.readInt();
        this.price = in.readInt();
        this.states = in.readInt();
        this.browse_base = in.readInt();
        this.created_at = in.readString();
        this.chapter_count = in.readInt();
        this.teacher_ids = in.readString();
        this.course_details = in.readString();
        this.classify_title = in.readString();
    }

    /**
     * The framework calls createFromParcel when MyCourseBean reads its info field with
     * MyInfoBean's class loader.
     */
    public static final Parcelable.Creator<MyInfoBean> CREATOR = new Parcelable.Creator<MyInfoBean>() {
        @Override
        public MyInfoBean createFromParcel(Parcel source) {
            return new MyInfoBean(source);
        }

        @Override
        public MyInfoBean[] newArray(int size) {
            return new MyInfoBean[size];
        }
    };
}
