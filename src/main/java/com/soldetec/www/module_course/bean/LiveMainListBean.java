/*
 * Holds one live class entry for the live-centre lists: ids, cover, title, access flags and play
 * window. Every value is kept as a raw String named after its JSON key, and nothing here parses or
 * checks it, so callers must read the flags and times themselves. As a Parcelable, the order in
 * which it writes fields differs from the order they are declared. course_cover is written last,
 * and the Parcel constructor follows that write order, not the declaration order.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * title:　　直播主页列表
 */
public class LiveMainListBean implements Parcelable {

    /**
     * Field names serve as the JSON keys for Gson, so renaming one breaks its mapping.
     */
    private String chapter_id;
    private String id;
    private String course_cover;
    private String video_id;
    private String title;
    /**
     * These flag fields are strings, and no value is checked here.
     */
    private String is_vip_class;
    private String is_try_see;
    private String try_see_time;
    /**
     * start_play and end_play are stored as received and not converted into times.
     */
    private String start_play;
    private String end_play;

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(String is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public String getIs_try_see() {
        return is_try_see;
    }

    public void setIs_try_see(String is_try_see) {
        this.is_try_see = is_try_see;
    }

    public String getTry_see_time() {
        return try_see_time;
    }

    public void setTry_see_time(String try_see_time) {
        this.try_see_time = try_see_time;
    }

    public String getStart_play() {
        return start_play;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    public String getEnd_play() {
        return end_play;
    }

    public void setEnd_play(String end_play) {
        this.end_play = end_play;
    }

    /**
     * Used when building an entry by hand and filling it through the setters.
     */
    public LiveMainListBean() {
    }


    /**
     * course_cover is declared third but written last; any new field must be added at the same
     * position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chapter_id);
        dest.writeString(this.id);
        dest.writeString(this.video_id);
        dest.writeString(this.title);
        dest.writeString(this.is_vip_class);
        dest.writeString(this.is_try_see);
        dest.writeString(this.try_see_time);
        dest.writeString(this.start_play);
        dest.writeString(this.end_play);
        // This final write pairs with the final read in the constructor.
        dest.writeString(this.course_cover);
    }

    /**
     * Reads in write order, not declaration order, so course_cover comes last.
     */
    protected LiveMainListBean(Parcel in) {
        this.chapter_id = in.readString();
        this.id = in.readString();
        this.video_id = in.readString();
        this.title = in.readString();
        this.is_vip_class = in.readString();
        this.is_try_see = in.readString();
        this.try_see_time = in.readString();
        this.start_play = in.readString();
        this.end_play = in.readString();
        this.course_cover = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveMainListBean> CREATOR = new Creator<LiveMainListBean>() {
        @Override
        public LiveMainListBean createFromParcel(Parcel in) {
            return new LiveMainListBean(in);
        }

        @Override
        public LiveMainListBean[] newArray(int size) {
            return new LiveMainListBean[size];
        }
    };
}
