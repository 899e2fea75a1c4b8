// Stand-in for haibin CalendarView's BaseView (com.haibin.calendarview, not served): the cell size, text baseline and
// paints that month and week views draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of a cell's text, from the cell's top. */
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFAAAAAA);
    protected final Paint mCurMonthLunarTextPaint = textPaint(0xFF666666);
    protected final Paint mCurDayTextPaint = textPaint(0xFFE53935);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint}) {
            paint.setTextSize(14 * density);
        }
        mCurMonthLunarTextPaint.setTextSize(10 * density);
        mSelectedPaint.setColor(0xFF1E88E5);
        mSchemePaint.setColor(0xFFE53935);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Sets the cell size and the text baseline, then calls onPreviewHook. */
    void setItemSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = height / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
    }

    protected void onPreviewHook() {
    }
}
