// Stand-in for haibin CalendarView's WeekBar (com.haibin.calendarview, not served): the row of weekday names above
// the month; this base one makes seven TextViews itself when a subclass brought none.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {

    private static final String NAMES = "日一二三四五六";

    public WeekBar(Context context) {
        super(context);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
        if (getChildCount() == 0) {
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(getContext());
                name.setGravity(Gravity.CENTER);
                addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int i = 0; i < 7; i++) {
            ((TextView) getChildAt(i)).setText(String.valueOf(NAMES.charAt((i + weekStart - 1) % 7)));
        }
    }

    /** The column of the calendar's weekday when weeks start on weekStart (1 Sunday, 2 Monday). */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }
}
