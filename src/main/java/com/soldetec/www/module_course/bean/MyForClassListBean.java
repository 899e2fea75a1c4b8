/*
 * Holds one class entry with a title, a play type, a chapter id and date, weekday and time-range
 * strings, and makes it Parcelable so it can travel inside MyCourseBean's forClassList. The sample
 * in the field comment shows the shapes: "06-15" for month_day and "14:56~15:12" for times, both
 * kept as plain strings and never parsed here.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:回放处理的数据
 */
public class MyForClassListBean implements Parcelable {
    /**
     * title : 直播测试001
     * chapter_id : 48
     * month_day : 06-15
     * week : 周四
     * times : 14:56~15:12
     */
    private String title;
    private int play_type;
    private int chapter_id;
    private String month_day;
    private String week;
    private String times;

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public String getMonth_day() {
        return month_day;
    }

    public void setMonth_day(String month_day) {
        this.month_day = month_day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public MyForClassListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes play_type before chapter_id; MyHaveClassListBean writes them the other way round,
        // so a parcel from one class cannot be read by the other's constructor.
        dest.writeString(this.title);
        dest.writeInt(this.play_type);
        dest.writeInt(this.chapter_id);
        dest.writeString(this.month_day);
        dest.writeString(this.week);
        dest.writeString(this.times);
    }

    /**
     * Must read in the same order as writeToParcel; a mismatch would put chapter_id into play_type
     * and shift nothing else, so the error would go unnoticed.
     */
    protected MyForClassListBean(Parcel in) {
        this.title = in.readString();
        this.play_type = in.readInt();
        this.chapter_id = in.readInt();
        this.month_day = in.readString();
        this.week = in.readString();
        this.times = in.readString();
    }

    /**
     * MyCourseBean passes this CREATOR to createTypedArrayList to rebuild its forClassList.
     */
    public static final Parcelable.Creator<MyForClassListBean> CREATOR = new Parcelable.Creator<MyForClassListBean>() {
        @Override
        public MyForClassListBean createFromParcel(Parcel source) {
            return new MyForClassListBean(source);
        }

        @Override
        public MyForClassListBean[] newArray(int size) {
            return new MyForClassListBean[size];
        }
    };
}
