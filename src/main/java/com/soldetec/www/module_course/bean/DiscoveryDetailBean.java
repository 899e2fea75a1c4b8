/*
 * Groups one course detail response: the course's basic info, its chapters with their nested
 * lessons, and its comments. Gson fills each field from the JSON key of the same name. Unlike the
 * chapters it holds, this class is not Parcelable.
 */
package com.soldetec.www.module_course.bean;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryDetailBean {
    private DiscoveryItemBean courseInfo;//课程基础信息
    private ArrayList<DiscoveryChapterBean> chapterList;

    private List<CommentsBean> comments;


    public DiscoveryItemBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(DiscoveryItemBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public ArrayList<DiscoveryChapterBean> getChapterList() {
        return chapterList;
    }

    public void setChapterList(ArrayList<DiscoveryChapterBean> chapterList) {
        this.chapterList = chapterList;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }
}
