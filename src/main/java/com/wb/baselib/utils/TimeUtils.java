/*
 * Formats second-based timestamps and durations as text; each call builds its own SimpleDateFormat
 * in the default locale and time zone.
 */
package com.wb.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    public static TimeUtils newInsantce() {
        return new TimeUtils();
    }

    /**
     * 秒级时间戳按 pattern 格式化
     */
    public String getFormatTime(long seconds, String pattern) {
        // Seconds become milliseconds for Date.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public String getNewTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 时长 (秒) 显示为 mm:ss, 满一小时为 HH:mm:ss
     */
    public String getDurationSize(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // 3725 gives 01:02:05 and 125 gives 02:05; minutes stay below 60 because of the remainder
        // by 3600.
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
