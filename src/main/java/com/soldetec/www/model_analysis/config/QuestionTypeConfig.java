package com.soldetec.www.model_analysis.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 做题界面的答题类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QuestionTypeConfig {

    //单选题
    int RADIO_CHOICE = 1;

    //多选题
    int MULITSELECT_CHOICE = 2;

    //不定项选择
    int MULITSELECT_CHOICE_BDX = 3;

    //判断题
    int TEST_PDT = 4;

    //问答题
    int ESSAY_QUESTION = 5;

    //填空题
    int TEST_TKT = 6;

    //材料单选
    int MATERIAL_RADIO_CHOICE = 7;

    //材料多选
    int MATERIAL_MULITSELECT_CHOICE = 8;
}
