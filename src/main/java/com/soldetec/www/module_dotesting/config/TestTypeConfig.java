package com.soldetec.www.module_dotesting.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//做题方式类别
@Retention(RetentionPolicy.SOURCE)
public @interface TestTypeConfig {
    int ZNST = 1;//智能首提
    int MNKS =2;//模拟考试的首提
    int ZJLX =3;//章节练习首提
    int MRYT =4;//每日一题首提
    int ZJLXAGAIN =6;//章节练习再做一次
    int TJAGAIN =7;//推荐报告再做一次
    int ALLAGAIN =8;// 全部再做一次
    int ERRORAGAIN=9;//错题再做一次
    int SAVEAGAIN=10;//收藏再做一次
    int ZNSTAGAIN=11;//智能首提再做一次
}
