/*
 * Holds a record of seventeen nullable strings covering ids, titles, serial number, play start and
 * end, playback, free, trial and VIP flags, trial time, type and video identifiers, and moves them
 * across Android Parcels. Every field, flags and times included, is kept as text. Callers
 * therefore compare strings rather than numbers and must parse any value they need numerically.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseInfoChildData implements Parcelable {

    /**
     * id and parent_id are strings, so matching one item's parent_id against another's id needs
     * equals, not ==.
     */
    private String id;
    private String classify_title;
    private String basis_title;
    private String parent_id;
    private String serial_num;
    /**
     * start_play and end_play are stored as the given text; no method here parses or orders them.
     */
    private String start_play;
    private String end_play;
    private String is_playback;
    /**
     * Flags such as is_free and is_try_see are strings, so a value like "1" is tested with
     * "1".equals(flag), which also returns false for a null flag.
     */
    private String is_free;
    private String is_try_see;
    /**
     * try_see_time is text as well; callers that need a number must parse it.
     */
    private String try_see_time;
    private String is_vip_class;//是否VIP1->是

    private String chapter_title;
    private String periods_title;

    /**
     * type, play_type and video_id are declared last and are parceled last, in the same order.
     */
    private String type;
    private String play_type;
    private String video_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassify_title() {
        return classify_title;
    }

    public void setClassify_title(String classify_title) {
        this.classify_title = classify_title;
    }

    public String getBasis_title() {
        return basis_title;
    }

    public void setBasis_title(String basis_title) {
        this.basis_title = basis_title;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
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

    public String getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(String is_playback) {
        this.is_playback = is_playback;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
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

    public String getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(String is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public String getPeriods_title() {
        return periods_title;
    }

    public void setPeriods_title(String periods_title) {
        this.periods_title = periods_title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all seventeen strings in declaration order, and writeString accepts null. A
        // Parcel carries no field names, so the constructor must read them back in exactly this
        // order.
        dest.writeString(this.id);
        dest.writeString(this.classify_title);
        dest.writeString(this.basis_title);
        dest.writeString(this.parent_id);
        dest.writeString(this.serial_num);
        dest.writeString(this.start_play);
        dest.writeString(this.end_play);
        dest.writeString(this.is_playback);
        dest.writeString(this.is_free);
        dest.writeString(this.is_try_see);
        dest.writeString(this.try_see_time);
        dest.writeString(this.is_vip_class);
        dest.writeString(this.chapter_title);
        dest.writeString(this.periods_title);
        dest.writeString(this.type);
        dest.writeString(this.play_type);
        dest.writeString(this.video_id);
    }

    public CourseInfoChildData() {
    }

    protected CourseInfoChildData(Parcel in) {
        // Reads the strings back in the order they were written. A new field must be inserted at
        // the same position in both methods, or every later field shifts by one.
        this.id = in.readString();
        this.classify_title = in.readString();
        this.basis_title = in.readString();
        this.parent_id = in.readString();
        this.serial_num = in.readString();
        this.start_play = in.readString();
        this.end_play = in.readString();
        this.is_playback = in.readString();
        this.is_free = in.readString();
        this.is_try_see = in.readString();
        this.try_see_time = in.readString();
        this.is_vip_class = in.readString();
        this.chapter_title = in.readString();
        this.periods_title = in.readString();
        this.type = in.readString();
        this.play_type = in.readString();
        this.video_id = in.readString();
    }

    /**
     * CREATOR is the static entry point Android uses to rebuild instances and arrays of this type,
     * for example when another parcelable reads a list of them with createTypedArrayList.
     */
    public static final Parcelable.Creator<CourseInfoChildData> CREATOR = new Parcelable.Creator<CourseInfoChildData>() {
        @Override
        public CourseInfoChildData createFromParcel(Parcel source) {
            return new CourseInfoChildData(source);
        }

        @Override
        public CourseInfoChildData[] newArray(int size) {
            return new CourseInfoChildData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are stored.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
