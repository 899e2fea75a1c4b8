/*
 * Basic info for one discovery album. isCourse tells apart the two album kinds named in the class
 * comment, and course_details holds the description as HTML.
 */
package com.soldetec.www.module_course.bean;


/**
 * 发现专辑的基本信息：视频专辑或资料专辑，详情为 HTML
 */
public class DiscoveryItemBean {
    private int id;
    private String title;
    private boolean is_course;
    private String course_details;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCourse() {
        return is_course;
    }

    public String getCourseDetails() {
        return course_details;
    }
}
