/*
 * Collects the main module's request paths as relative string constants, with no host and no
 * leading slash. Paths containing braces, such as {id}, {time} and {uid}, are templates whose
 * placeholder must be filled before a request is made. Some carry their query inline, for example
 * NEED_SHOW_GRADE fixes name=index_grade and MESSAGE fixes message_classify=0.
 */
package com.soldetec.www.module_main.config;

public interface MainHttpUrlConfig {
    /** 获取首页数据 */
    String GETINDEXDATA = "api/app/index";
    /**
     * 首页课程列表
     */
    String GETINDEXCOURSELIST = "api/app/courseBasis";
    /**
     * 我的课程（已报名列表）
     */
    String GETMYLEARLIST = "api/app/myLearning";
    /** 首页消息内容 */
    String MESSAGE="api/app/message/getMessage/message_classify=0";
    /**
     * 我的学习 视频列表 文件列表
     */
    String GET_MYLEARN_DISCOVERY_LIST = "api/app/myLearningVideo";
    /**
     * The doc comment above covers both this path and the video list path before it; this one is
     * the file list.
     */
    String GET_MYLEARN_FILE_LIST = "api/app/myLearningFile";
    /**
     * 我的发现 视频列表 视频分类信息列表
     */
    String DISCOVERYCLASSIFYLIST = "api/app/findCourse/grade";
    /** 我的发现 热门专辑 列表 */
    String DISCOVERY_VIDEO_LIST = "api/app/findCourse/indexVideo/{id}";
    /** 我的发现 热门专辑 文件列表 */
    String DISCOVERY_VIDEO_FILE = "api/app/findCourse/indexFile/{id}";
    /** 增加浏览量 */
    String DISCOVERYINCREASEPAGEVIEWS = "api/app/findcourse/increaseBrowse/id={id}";
    /**一级列表分类数据*/
    String GETONECLASSFLY="api/app/courseClassify";
    /**
     * 获取首页课程日历
     */
    String CALENDARSCHEDULE="api/app/study/schedule";
    /**
     * 获取课程日历列表
     */
    String CALENDARCOURSE="api/app/study/live/{time}";
    /**
     * 判断首页是否显示分页
     */
    String NEED_SHOW_GRADE="api/app/setting/configuration?name=index_grade";
    /**
     * 首页存在直播存在的时候 显示皮肤
     */
    String SHOWONE = "api/app/showone/id={uid}";
}
