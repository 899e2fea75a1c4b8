// Stand-in for haibin CalendarView's Calendar (com.haibin.calendarview, not served): one day of the calendar.
package com.haibin.calendarview;

import java.util.Locale;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth;
    private boolean scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /** In the month that the view shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** Marked through CalendarView.addSchemeDate. */
    public boolean hasScheme() {
        return scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The start of the day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    void setState(boolean currentDay, boolean currentMonth, boolean scheme) {
        this.currentDay = currentDay;
        this.currentMonth = currentMonth;
        this.scheme = scheme;
    }

    /** yyyyMMdd: the key of addSchemeDate's map. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
