// Stand-in for haibin CalendarView's CalendarLayout (com.haibin.calendarview, not served): holds the CalendarView
// and the content under it, one above the other; it doesn't fold the month into a week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
