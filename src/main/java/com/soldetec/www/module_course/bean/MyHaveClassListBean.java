/*
 * Holds one replayable class entry with a title, chapter id, play type and date, weekday and
 * time-range strings, and makes it Parcelable for MyCourseBean's haveClassList. It carries the
 * same fields as MyForClassListBean but is a separate type with its own parcel layout.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:能回放的数据
 */
public class MyHaveClassListBean implements Parcelable {

    /**
     * title : 直播测试001
     * month_day : 06-01
     * week : 周六
     * times : 12:00~12:30
     */

    private String title;
    private int chapter_id;
    private int play_type;
    private String month_day;
    private String week;
    private String times;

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

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public MyHaveClassListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // Writes chapter_id before play_type, the reverse of MyForClassListBean; each class stays
        // consistent only with its own constructor.
        dest.writeInt(this.chapter_id);
        dest.writeInt(this.play_type);
        dest.writeString(this.month_day);
        dest.writeString(this.week);
        dest.writeString(this.times);
    }

    protected MyHaveClassListBean(Parcel in) {
        // Must read in the same order as writeToParcel, since two ints in swapped positions would
        // be read without any error.
        this.title = in.readString();
        this.chapter_id = in.readInt();
        this.play_type = in.readInt();
        this.month_day = in.readString();
        this.week = in.readString();
        this.times = in.readString();
    }

    /**
     * MyCourseBean passes this CREATOR to createTypedArrayList to rebuild its haveClassList.
     */
    public static final Parcelable.Creator<MyHaveClassListBean> CREATOR = new Parcelable.Creator<MyHaveClassListBean>() {
        @Override
        public MyHaveClassListBean createFromParcel(Parcel source) {
            return new MyHaveClassListBean(source);
        }

        @Override
        public MyHaveClassListBean[] newArray(int size) {
            return new MyHaveClassListBean[size];
        }
    };
}
