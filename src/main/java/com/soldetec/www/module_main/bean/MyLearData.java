/*
 * Carries one enrolled course entry parsed from JSON, where each SerializedName maps a snake_case
 * key onto a camelCase field, and makes it Parcelable so it can pass between Android components.
 * Gson fills the fields by reflection, while the Parcel constructor and writeToParcel copy all
 * twelve of them in one fixed sequence. The getters and setters are plain accessors with no
 * checks.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyLearData implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("order_price")
    private double orderPrice;
    @SerializedName("price")
    private double price;
    @SerializedName("sales_base")
    private int salesBase;
    @SerializedName("course_cover")
    private String courseCover;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("for_chapter_count")
    private int forChapterCount;
    /**
     * Parsed from a JSON array of strings; the field stays null when the key is absent from the
     * response.
     */
    @SerializedName("teacher_avatar")
    private List<String> teacherAvatar;
    @SerializedName("course_classify_id")
    private int courseClassifyId;
    @SerializedName("order_count")
    private int orderCount;
    @SerializedName("classify_title")
    private String classifyTitle;

    /**
     * A Parcel carries no field names, so this order must match writeToParcel exactly; swapping
     * the two doubles on one side only would silently exchange orderPrice and price, and any shift
     * moves every later value.
     */
    protected MyLearData(Parcel in) {
        id = in.readInt();
        title = in.readString();
        orderPrice = in.readDouble();
        price = in.readDouble();
        salesBase = in.readInt();
        courseCover = in.readString();
        teacherName = in.readString();
        forChapterCount = in.readInt();
        // Returns null when writeStringList was given a null list, so a missing avatar list
        // survives the round trip as null.
        teacherAvatar = in.createStringArrayList();
        courseClassifyId = in.readInt();
        orderCount = in.readInt();
        classifyTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        // Doubles are stored at full precision, so both prices come back unchanged.
        dest.writeDouble(orderPrice);
        dest.writeDouble(price);
        dest.writeInt(salesBase);
        dest.writeString(courseCover);
        dest.writeString(teacherName);
        dest.writeInt(forChapterCount);
        dest.writeStringList(teacherAvatar);
        dest.writeInt(courseClassifyId);
        dest.writeInt(orderCount);
        dest.writeString(classifyTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through the public static field named CREATOR when it unparcels the
     * class.
     */
    public static final Creator<MyLearData> CREATOR = new Creator<MyLearData>() {
        @Override
        public MyLearData createFromParcel(Parcel in) {
            return new MyLearData(in);
        }

        @Override
        public MyLearData[] newArray(int size) {
            return new MyLearData[size];
        }
    };

    /**
     * Values here are whatever Gson or the Parcel set: zero for absent numbers, null for absent
     * strings or lists.
     */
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

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSalesBase() {
        return salesBase;
    }

    public void setSalesBase(int salesBase) {
        this.salesBase = salesBase;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getForChapterCount() {
        return forChapterCount;
    }

    public void setForChapterCount(int forChapterCount) {
        this.forChapterCount = forChapterCount;
    }

    public List<String> getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(List<String> teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public int getCourseClassifyId() {
        return courseClassifyId;
    }

    public void setCourseClassifyId(int courseClassifyId) {
        this.courseClassifyId = courseClassifyId;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getClassifyTitle() {
        return classifyTitle;
    }

    public void setClassifyTitle(String classifyTitle) {
        this.classifyTitle = classifyTitle;
    }
}
