/*
 * Formats course times for display.
 */
package com.soldetec.www.module_course.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 课程时间的显示格式
 */
public class DateUtils {

    /**
     * 秒级时间戳 → "yyyy-MM-dd HH:mm"; 不是时间戳的原样返回
     */
    public static String timesTwo(String time) {
        try {
            long seconds = Long.parseLong(time);
            // Seconds are multiplied by 1000 because Date expects milliseconds. With a UTC+8
            // default time zone, "0" formats as 1970-01-01 08:00.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            // A null argument also lands here, because parseLong(null) throws
            // NumberFormatException. It becomes an empty string.
            return time == null ? "" : time;
        }
    }
}
