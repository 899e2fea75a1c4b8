package com.soldetec.www.model_analysis.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 测试类型常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TestTypeConfig {
    //知能定向自测
    int ZNST = 1;
    //模拟考试自测
    int MNKS = 2;
    //专家录像自测
    int ZJLX = 3;
    //每日一题自测
    int MRYT = 4;

    //错题解析
    int ERRORTEST = 5;

    //保存的解析
    int SAVETEST = 6;

}
