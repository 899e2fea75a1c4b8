/*
 * Shared constants: string keys for a course id and item type, plus item-type codes 1 and 2.
 */
package com.soldetec.www.module_course.config;

/**
 * Description:app配置
 */
public interface CourseAppConfig {

    String COURSEINFO_ID = "course_id";

    int TYPE_DATA_FOR = 1;
    int TYPE_DATA_HAVE = 2;

    String COURSEITEMTYPE = "courseitemtype";
}
