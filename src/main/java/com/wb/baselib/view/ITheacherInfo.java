/*
 * Read-only accessors for a teacher's name, avatar and id.
 */
package com.wb.baselib.view;

/**
 * 老师信息，TeacherLayout 显示头像用
 */
public interface ITheacherInfo {
    String getTeacher_name();

    String getAvatar();

    String getTeacher_id();
}
