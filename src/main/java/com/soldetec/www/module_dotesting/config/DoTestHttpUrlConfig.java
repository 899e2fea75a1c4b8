package com.soldetec.www.module_dotesting.config;

//做题页面的网络urlconfig
public interface DoTestHttpUrlConfig {
    //获取章节练习的网络url
    String GETZJLXDATA="api/app/chapterlist";
    //获取模考试卷的网络url
    String GETMKSTDATA="api/app/lnztBegin";
    //获取每日一练网络url
    String MRYTDATA="api/question/mryl";
    //获取通用做题方式网络url
    String COMMONTEST="api/question/znst";
    //智能首提再做一次
    String ZNSTAGAIN="api/question/znst/redo_ques";
    //答题卡再做一次
    String ALLAGAIN="api/app/again";
    //错题再做一次
    String ERRORAGAIN="api/question/error/redo";
    //收藏试题
    String ADDCANCEL="api/app/collection/add";
    //取消收藏
    String CANCELSAVE="api/app/collection/del";
    //收藏再做一次
    String SAVEAGAIN="api/app/analyzing/redo";

    //提交试卷
    String POSTTESTDATA="api/question/znst/allsubmit";
}
