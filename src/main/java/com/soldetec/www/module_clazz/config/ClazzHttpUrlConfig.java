/*
 * Relative API paths for class and homework requests. CLASSDETAILS embeds a literal {id}
 * placeholder inside the path string.
 */
package com.soldetec.www.module_clazz.config;

public interface ClazzHttpUrlConfig {
    //获取班级列表
    String CLASSGRADE = "api/app/classGrade/";
    //班级详情
    String CLASSDETAILS = "api/app/classGrade/id={id}";
    //作业列表
    String HOMEWORKLIST = "api/app/homework/homeworkList";
    //交作业
    String UPLOADJOB = "api/app/homework/uploadjob";
    //作业详情
    String HOMEWORKINFO = "api/app/homework/homeworkInfo";
}
