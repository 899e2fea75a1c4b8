/*
 * Inflates the week header row and keeps it in step with the calendar. Each child TextView is
 * relabeled when the first day of the week changes, and the child matching the chosen date's
 * weekday is marked selected. mPreSelectedIndex remembers the last marked child, so each selection
 * clears the previous mark before setting the new one.
 */
package com.soldetec.www.module_course.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.soldetec.www.module_course.R;

public class MeiZuWeekBar extends WeekBar {

    /**
     * Starts at 0, so the first selection clears child 0 before marking the real one.
     */
    private int mPreSelectedIndex;

    public MeiZuWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.course_meizu_week_bar, this, true);
        setBackgroundColor(0xFFFFFFFF);
    }


    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        getChildAt(mPreSelectedIndex).setSelected(false);
        // Maps the date to its column for the current week start, so the highlight follows the
        // layout.
        int index = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(index).setSelected(true);
        mPreSelectedIndex = index;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekString(i, weekStart));
        }
    }

    // weekStart: 1 = Sunday, 2 = Monday, otherwise Saturday
    private String getWeekString(int index, int weekStart) {
        String[] weeks = getContext().getResources().getStringArray(R.array.course_chinese_week_string_array);
        if (weekStart == 1) {
            return weeks[index];
        }
        if (weekStart == 2) {
            // Shifts the labels one place forward: column 0 shows weeks[1], and column 6 wraps to
            // weeks[0].
            return weeks[index == 6 ? 0 : ++index];
        }
        // Shifts the labels one place back: column 0 wraps to weeks[6], and column 3 shows
        // weeks[2].
        return weeks[index == 0 ? 6 : --index];
    }
}
