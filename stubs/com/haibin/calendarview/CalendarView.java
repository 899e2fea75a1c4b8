// Stand-in for haibin CalendarView (com.haibin.calendarview, not served): a week bar above a month of days, within a
// range, with the marked (scheme) days and the select/out-of-range and year-change listeners. The layout names its
// MonthView and WeekBar subclasses with the app:month_view and app:week_bar_view attributes (declared in
// res/values/stubs.xml); app:week_view is accepted and unused (see WeekView).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final WeekBar weekBar;
    private final MonthView monthView;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;
    private int weekStart = 1;
    private String min = "19710101";
    private String max = "20551231";
    private int shownYear;
    private int shownMonth;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = create(context, attrs, "week_bar_view", WeekBar.class);
        monthView = create(context, attrs, "month_view", MonthView.class);
        monthView.calendarView = this;
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekBar.onWeekStartChange(weekStart);
        java.util.Calendar today = java.util.Calendar.getInstance();
        monthView.selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        show(getCurYear(), getCurMonth());
    }

    private static <T> T create(Context context, AttributeSet attrs, String attr, Class<T> base) {
        String name = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, attr);
        try {
            Class<?> type = name == null ? base : Class.forName(name, true, context.getClassLoader());
            return base.cast(type.getConstructor(Context.class).newInstance(context));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make " + attr + " " + name, e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = day(minYear, minMonth, minDay).toString();
        max = day(maxYear, maxMonth, maxDay).toString();
        show(shownYear, shownMonth);
    }

    public void setWeekStarWithMon() {
        weekStart = 2;
        weekBar.onWeekStartChange(weekStart);
        show(shownYear, shownMonth);
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.putAll(schemeDates);
        show(shownYear, shownMonth);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /** Shows and selects today. */
    public void scrollToCurrent(boolean smoothScroll) {
        // This stub ignores smoothScroll and redraws today's month at once, unlike the library's
        // CalendarView, which animates the month pager to today when smoothScroll is true.
        select(day(getCurYear(), getCurMonth(), getCurDay()), false);
    }

    /** Shows the next month and selects its first day. */
    public void scrollToNext() {
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        Calendar first = day(year, month, 1);
        if (first.toString().compareTo(max) <= 0) {
            select(first, false);
        }
    }

    void onDayClick(Calendar calendar) {
        if (!inRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        monthView.selected = calendar;
        show(calendar.getYear(), calendar.getMonth());
        Calendar shown = item(calendar.toString());
        weekBar.onDateSelected(shown, weekStart, isClick);
        if (selectListener != null) {
            selectListener.onCalendarSelect(shown, isClick);
        }
    }

    private Calendar item(String key) {
        for (Calendar item : monthView.items) {
            if (item.toString().equals(key)) {
                return item;
            }
        }
        return null;
    }

    private boolean inRange(Calendar calendar) {
        String key = calendar.toString();
        return key.compareTo(min) >= 0 && key.compareTo(max) <= 0;
    }

    /** Fills the month view with the six weeks around year/month. */
    private void show(int year, int month) {
        int oldYear = shownYear;
        shownYear = year;
        shownMonth = month;
        String today = day(getCurYear(), getCurMonth(), getCurDay()).toString();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        monthView.items.clear();
        for (int i = 0; i < 42; i++) {
            Calendar item = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            String key = item.toString();
            item.setState(key.equals(today), item.getMonth() == month, schemes.containsKey(key));
            monthView.items.add(item);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.invalidate();
        if (oldYear != 0 && oldYear != year && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
