/*
 * Relative API paths held as interface constants for the module's requests. None has a leading
 * slash, so the base they are joined to has to supply the separator.
 */
package com.soldetec.www.module_testing.config;

public interface TestHttpUrlConfig {
    String GETONECLASSFLY = "api/app/oneClassify";//获取一级分类
    String GETSECTIONDATA="api/app/twoClassify";
    String GETPRACTIONLISTDATA = "api/app/webPaper";
    String AGAINPRACTICEDATA = "api/app/lnztGo";
    String AGAINDATA ="api/app/chaptercon";
    String GETREPORTLISTDATA="api/app/report";
    String GETERRORMAINDATA="api/question/error";
    String GETSAVELISTDATA="api/app/collection/list";
}
