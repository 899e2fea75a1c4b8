/*
 * Maps a question type code from QuestionTypeConfig to the Chinese title of its group in the
 * report grids, through one shared instance.
 */
package com.soldetec.www.module_count.utils;

import com.soldetec.www.module_count.config.QuestionTypeConfig;

/** Group titles of the report grids, one per question type. */
public class StrUtils {
    /**
     * Created eagerly. The class holds no state, so the single instance can be shared by every
     * caller.
     */
    private static final StrUtils INSTANCE = new StrUtils();

    public static StrUtils Instance() {
        return INSTANCE;
    }

    public String getTestTypeStr(int questionType) {
        switch (questionType) {
            case QuestionTypeConfig.RADIO_CHOICE: return "单选题";
            case QuestionTypeConfig.MULITSELECT_CHOICE: return "多选题";
            case QuestionTypeConfig.MULITSELECT_CHOICE_BDX: return "不定项选择题";
            case QuestionTypeConfig.TEST_PDT: return "判断题";
            case QuestionTypeConfig.ESSAY_QUESTION: return "问答题";
            case QuestionTypeConfig.TEST_TKT: return "填空题";
            case QuestionTypeConfig.MATERIAL_RADIO_CHOICE: return "材料单选题";
            case QuestionTypeConfig.MATERIAL_MULITSELECT_CHOICE: return "材料多选题";
            // Any code not matched above, including a type added to QuestionTypeConfig later, gets
            // the generic "other type" title instead of an error.
            default: return "其他题型";
        }
    }
}
