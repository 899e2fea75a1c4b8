/*
 * Integer codes 1 to 8, one for each question type. SOURCE retention only drops uses of the
 * annotation from class files. The fields are compile-time constants, so they are inlined as plain
 * ints wherever they are read.
 */
package com.soldetec.www.module_count.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuestionTypeConfig {

    //单选题
    int RADIO_CHOICE=1;
    //多选题必须选择
    int MULITSELECT_CHOICE=2;
    //多选题不定选
    int MULITSELECT_CHOICE_BDX=3;
    //判断题
    int TEST_PDT=4;
    //问答题
    int ESSAY_QUESTION=5;
    //填空题
    int TEST_TKT=6;
    //材料单选题
    int MATERIAL_RADIO_CHOICE=7;
    //材料多选题
    int MATERIAL_MULITSELECT_CHOICE=8;

}
