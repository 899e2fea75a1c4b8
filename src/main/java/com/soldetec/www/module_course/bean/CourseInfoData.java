/*
 * Holds a course detail's main record: id, titles, type, cover, classify id and title, price,
 * state, creation date, chapter count, teacher ids, details, purchase code, class id and homework
 * switch. It moves this record across Android Parcels. Most accessors return fields as stored, but
 * getPrice converts through PriceUtils, and isBuy and isRefund interpret the is_buy code.
 * Parceling interleaves ints and strings in declaration order, so the writer and the reader must
 * stay in step.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.utils.PriceUtils;

public class CourseInfoData implements Parcelable {
    private int id;
    private String title;
    private String subtitle;
    private int course_type;
    private String course_cover;
    private int course_classify_id;
    /**
     * price is kept as the raw string and only getPrice converts it, so setPrice followed by
     * getPrice need not return the same text.
     */
    private String price;
    private int states;
    private String created_at;
    private int chapter_count;
    /**
     * teacher_ids is one string rather than a list; splitting it into separate ids is left to
     * callers.
     */
    private String teacher_ids;
    private String course_details;
    private int is_buy;//是否购买1->是，2->退款
    private String class_id;//班级id
    /**
     * is_homework is an int switch whose values are not interpreted anywhere in this class.
     */
    private int is_homework;//作业模块开关
    private String classify_title;

    public int getIs_homework() {
        return is_homework;
    }

    public void setIs_homework(int is_homework) {
        this.is_homework = is_homework;
    }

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

    /**
     * Runs the stored string through the shared PriceUtils singleton on every call, so the
     * conversion happens at read time, not when the value is set.
     */
    public String getPrice() {
        return PriceUtils.getInstance().getStringPrice(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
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

    /**
     * Only code 1 counts as bought. With is_buy 2, isBuy is false and isRefund is true; with 0,
     * the int default when the field never gets a value, both are false.
     */
    public boolean isBuy() {
        return is_buy==1;
    }
    public boolean isRefund() {
        return is_buy==2;
    }
    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public CourseInfoData() {
    }

    public String getClassify_title() {
        return classify_title;
    }

    public void setClassify_title(String classify_title) {
        this.classify_title = classify_title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes sixteen values, alternating int and string slots in declaration order. price goes
        // out as the raw field rather than through getPrice, so a parceled copy keeps the
        // unconverted text.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeInt(this.course_type);
        dest.writeString(this.course_cover);
        dest.writeInt(this.course_classify_id);
        dest.writeString(this.price);
        dest.writeInt(this.states);
        dest.writeString(this.created_at);
        dest.writeInt(this.chapter_count);
        dest.writeString(this.teacher_ids);
        dest.writeString(this.course_details);
        dest.writeInt(this.is_buy);
        dest.writeString(this.class_id);
        dest.writeInt(this.is_homework);
        dest.writeString(this.classify_title);
    }

    protected CourseInfoData(Parcel in) {
        // Must read the same int/string sequence that writeToParcel writes. Reading a string where
        // an int was written would misalign every field that follows.
        this.id = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.course_type = in.readInt();
        this.course_cover = in.readString();
        this.course_classify_id = in.readInt();
        this.price = in.readString();
        this.states = in.readInt();
        this.created_at = in.readString();
        this.chapter_count = in.readInt();
        this.teacher_ids = in.readString();
        this.course_details = in.readString();
        this.is_buy = in.readInt();
        this.class_id = in.readString();
        this.is_homework = in.readInt();
        this.classify_title = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances, for example when CourseInfoBean reads its info
     * field through readParcelable with this class's loader.
     */
    public static final Parcelable.Creator<CourseInfoData> CREATOR = new Parcelable.Creator<CourseInfoData>() {
        @Override
        public CourseInfoData createFromParcel(Parcel source) {
            return new CourseInfoData(source);
        }

        @Override
        public CourseInfoData[] newArray(int size) {
            return new CourseInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
