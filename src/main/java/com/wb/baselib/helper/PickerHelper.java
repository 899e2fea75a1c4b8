/*
 * Builds single-choice pickers from values computed at call time.
 */
package com.wb.baselib.helper;

import android.app.Activity;

import cn.qqtheme.framework.picker.SinglePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择器
 */
public class PickerHelper {

    /**
     * 考试时间: 今年起的四个年份
     */
    public static SinglePicker<String> getExamDatePicker(Activity activity) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // Four entries from the device clock: for current year Y the list is Y, Y+1, Y+2, Y+3.
        for (int i = 0; i < 4; i++) {
            years.add(String.valueOf(year + i));
        }
        return new SinglePicker<>(activity, years);
    }
}
