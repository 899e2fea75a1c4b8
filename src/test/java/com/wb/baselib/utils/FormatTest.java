/*
 * Checks the text that PriceUtils, PriceUtil and TimeUtils produce for prices given in cents and
 * for times and durations given in seconds.
 */
package com.wb.baselib.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class FormatTest {

    @Test
    public void pricesInCentsShowAsYuan() {
        // 1250 cents gives "12.5" from getStringPrice but "12.50" from getCommonPrice;
        // getYuanPrice drops the fraction for 1000 but keeps one digit for 1050.
        assertEquals("0.0", PriceUtils.getInstance().getStringPrice(0));
        assertEquals("12.5", PriceUtils.getInstance().getStringPrice("1250"));
        assertEquals("12.50", PriceUtil.getCommonPrice(1250));
        assertEquals("0.99", PriceUtil.getCommonPrice("99"));
        assertEquals("10", PriceUtil.getYuanPrice(1000));
        assertEquals("10.5", PriceUtil.getYuanPrice(1050));
    }

    @Test
    public void timesAreSecondsAndDurationsGainHoursOnlyWhenNeeded() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is pinned to UTC so that 90000 seconds, 25 hours after the epoch,
        // formats as 1970-01-02 01:00; the finally block restores the previous zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970-01-02 01:00", TimeUtils.newInsantce().getFormatTime(90000, "yyyy-MM-dd HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // 65 seconds shows only minutes and seconds; 3725 seconds is 1 h 2 min 5 s, so an hour
        // field is added.
        assertEquals("01:05", TimeUtils.newInsantce().getDurationSize(65));
        assertEquals("01:02:05", TimeUtils.newInsantce().getDurationSize(3725));
    }
}
