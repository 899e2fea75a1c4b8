/*
 * Holds one course entry for a calendar day, as Gson builds it from the JSON that
 * getCalendarCourse returns. Each field is bound to a snake_case key through @SerializedName. Gson
 * writes the private fields directly, so parsing does not need the setters. A key missing from the
 * JSON leaves an int field at 0 and a String field at null.
 */
package com.soldetec.www.module_main.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The ids are of mixed types: course, period and category ids are ints, while the replay video id
 * and the chapter id are Strings, and each getter returns its value in the form it was received.
 */
public class CalendarCourseBean {
    /**
     * 直播课程id
     */
    @SerializedName("course_basis_id")
    private int courseBasisId;
    /**
     * 课程期id
     */
    @SerializedName("periods_id")
    private  int periodsId;
    /**
     * 直播课程的回看id
     */
    @SerializedName("room_video_id")
    private  String roomVideoId;
    /**
     * 直播课程的章节id
     */
    @SerializedName("course_chapter_id")
    private String courseChapterId;
    /**
     * 回看时间段-开始
     */
    @SerializedName("start_play")
    private  int startPlay;
    /**
     * 回看时间段-结束
     */
    @SerializedName("end_play")
    private int endPlay;
    /**
     * 课程对应标题
     */
    @SerializedName("title")
    private  String title;
    /**
     * 课程对应类型
     */
    @SerializedName("course_type")
    private  int courseType;
    /**
     * 课程名称
     */
    @SerializedName("course_title")
    private String courseTitle;
    /**
     * 课程分类id
     */
    @SerializedName("classify_id")
    private  int classifyId;
    /**
     * 是否可以回放
     */
    @SerializedName("is_playback")
    private  int isPlayback;
    /**
     * 父分类id
     */
    @SerializedName("parent_classify_id")
    private  int parentClassifyId;
    /**
     * 分类名称
     */
    @SerializedName("classify_title")
    private String classifyTitle;
    /**
     * 直播状态
     */
    @SerializedName("live_status")
    private int liveStatus;


    /**
     * 父分类名称
     */
    @SerializedName("parent_classify_title")
    private String parentClassifyTitle;

    /**
     * Declared ahead of the live time field; Gson matches by key, so the order of fields and
     * accessors here has no effect on parsing.
     */
    public String getParentClassifyTitle() {
        return parentClassifyTitle;
    }

    public void setParentClassifyTitle(String parentClassifyTitle) {
        this.parentClassifyTitle = parentClassifyTitle;
    }

    /**
     * 直播时间
     */
    @SerializedName("live_time")
    private  String liveTime;

    /**
     * The number that arrives under course_basis_id, or 0 when that key was absent.
     */
    public int getCourseBasisId() {
        return courseBasisId;
    }

    public void setCourseBasisId(int courseBasisId) {
        this.courseBasisId = courseBasisId;
    }

    public int getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(int periodsId) {
        this.periodsId = periodsId;
    }

    /**
     * The raw String from room_video_id, or null when that key was absent.
     */
    public String getRoomVideoId() {
        return roomVideoId;
    }

    public void setRoomVideoId(String roomVideoId) {
        this.roomVideoId = roomVideoId;
    }

    public String getCourseChapterId() {
        return courseChapterId;
    }

    public void setCourseChapterId(String courseChapterId) {
        this.courseChapterId = courseChapterId;
    }

    /**
     * Start of the replay span as the int from start_play; together with getEndPlay it gives both
     * ends, and nothing here checks that start comes before end.
     */
    public int getStartPlay() {
        return startPlay;
    }

    public void setStartPlay(int startPlay) {
        this.startPlay = startPlay;
    }

    public int getEndPlay() {
        return endPlay;
    }

    public void setEndPlay(int endPlay) {
        this.endPlay = endPlay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * Int flag read from is_playback; its values come from the server and are not interpreted in
     * this class.
     */
    public int getIsPlayback() {
        return isPlayback;
    }

    public void setIsPlayback(int isPlayback) {
        this.isPlayback = isPlayback;
    }

    public String getClassifyTitle() {
        return classifyTitle;
    }

    public void setClassifyTitle(String classifyTitle) {
        this.classifyTitle = classifyTitle;
    }

    public int getParentClassifyId() {
        return parentClassifyId;
    }

    public void setParentClassifyId(int parentClassifyId) {
        this.parentClassifyId = parentClassifyId;
    }

    /**
     * The live_status value as sent; this class does not map it to named states.
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Kept as the server's String; no date parsing happens here.
     */
    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }
}
