package com.soldetec.www.module_main.config;

public interface CourseAppConfig {

    /** 课程界面 课程类别 */
    String COURSEITEMTYPE = "courseitemtype";

    /** 课程界面 跳转课程详情 参数 课程id */
    String COURSEINFO_ID = "course_id";

    int  REGISTER = 0x02;

}
