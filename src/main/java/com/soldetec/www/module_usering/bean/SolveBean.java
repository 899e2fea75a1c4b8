/*
 * One answered question of "my questions": the teacher's avatar and name, when it was answered and the answer.
 */
package com.soldetec.www.module_usering.bean;

public class SolveBean {

    private String icon;
    private String teacherName;
    private String date;
    private String content;

    public SolveBean(String icon, String teacherName, String date, String content) {
        this.icon = icon;
        this.teacherName = teacherName;
        this.date = date;
        this.content = content;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
