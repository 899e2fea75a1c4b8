// Stand-in for haibin CalendarView's MonthView (com.haibin.calendarview, not served): six weeks of days drawn through
// the hooks (subclasses override them; these draw plain numbers, a dot for a scheme, a disc for the selection); a tap
// on a day selects it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class MonthView extends BaseView {

    CalendarView calendarView;
    List<Calendar> items = new ArrayList<>();
    Calendar selected;

    public MonthView(Context context) {
        super(context);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f,
                mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, itemHeight * 6);
        setItemSize(width / 7, itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean isSelected = selected != null && calendar.toString().equals(selected.toString());
            boolean hasScheme = calendar.hasScheme();
            if (isSelected) {
                isSelected = onDrawSelected(canvas, calendar, x, y, hasScheme);
            }
            // Here a true return from onDrawSelected skips onDrawScheme, and a false one draws it
            // and passes false to onDrawText; in the library's MonthView a true return also draws
            // the scheme on the selected day, and onDrawText gets the unchanged selection.
            if (hasScheme && !isSelected) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < items.size()) {
                calendarView.onDayClick(items.get(index));
            }
        }
        return true;
    }
}
