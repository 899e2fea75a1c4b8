/*
 * Draws each day cell of a single week row in the same style as the month view: a rounded
 * background, a two-digit day or 今 for today, and a dot for scheme days. The week callbacks get no
 * y, so backgrounds and the dot are placed from the top of the view. onDrawSelected fills the
 * selected cell, and onDrawText picks the paints for the others. The dot reuses mSchemeBasicPaint,
 * recoloring it white or red on each draw.
 */
package com.soldetec.www.module_course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class MeizuWeekView extends WeekView {

    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private float mSchemeBaseLine;
    /**
     * 4dp in pixels, used only to derive mSchemeBaseLine.
     */
    private float mRadio;
    private RectF mRectF = new RectF();
    private int mPadding;

    private Paint mTodayPaint = new Paint();
    private Paint mTodayTextPaint = new Paint();
    private Paint mBGCurMonthPaint = new Paint();
    private Paint mBGOtherMonthPaint = new Paint();

    public MeizuWeekView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mTodayPaint.setAntiAlias(true);
        mTodayPaint.setStyle(Paint.Style.STROKE);
        mTodayPaint.setFakeBoldText(true);
        // Stroke widths here are raw pixels, not converted from dp.
        mTodayPaint.setStrokeWidth(4);
        mTodayPaint.setColor(Color.RED);

        mTodayTextPaint.setTextSize(dipToPx(context, 14));
        mTodayTextPaint.setAntiAlias(true);
        mTodayTextPaint.setStyle(Paint.Style.FILL);
        mTodayTextPaint.setTextAlign(Paint.Align.CENTER);
        mTodayTextPaint.setFakeBoldText(true);
        mTodayTextPaint.setColor(Color.RED);

        mBGCurMonthPaint.setAntiAlias(true);
        mBGCurMonthPaint.setStyle(Paint.Style.FILL);
        mBGCurMonthPaint.setFakeBoldText(true);
        mBGCurMonthPaint.setColor(Color.parseColor("#EAEAEA"));

        mBGOtherMonthPaint.setAntiAlias(true);
        mBGOtherMonthPaint.setStyle(Paint.Style.STROKE);
        mBGOtherMonthPaint.setFakeBoldText(true);
        mBGOtherMonthPaint.setStrokeWidth(2);
        mBGOtherMonthPaint.setColor(Color.parseColor("#EAEAEA"));


        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xffed5353);
        mSchemeBasicPaint.setFakeBoldText(true);
        mRadio = dipToPx(getContext(), 4);
        mPadding = dipToPx(getContext(), 5);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + MeizuWeekView.dipToPx(getContext(), 1);

        mCurDayTextPaint.setFakeBoldText(false);


    }


    /**
     * Same geometry as the month view's rectangle, but anchored at the view's top. Example: for an
     * 80px-high, 100px-wide cell with mPadding 10, it spans top 0 to bottom 60.
     */
    public void mDrawRoundRect(Canvas canvas, int x, Paint mSelectedPaint) {
        int min = Math.min(mItemHeight, mItemWidth);
        int measureItemW = mItemWidth / 2;
        int measureItemH = mItemHeight / 2;
        int radio = min / 2;
        int round = min / 12;
        mRectF.left = x + measureItemW - radio + mPadding;
        mRectF.top = measureItemH - radio;
        mRectF.right = x + measureItemW + radio - mPadding;
        mRectF.bottom = measureItemH + radio - mPadding * 2;
        canvas.drawRoundRect(mRectF, round, round, mSelectedPaint);

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Forces the library's shared selected paint to FILL before each use.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mDrawRoundRect(canvas, x, mSelectedPaint);
        return true;
    }

    private void onDrawEedDotScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        if (isSelected) {
            mSchemeBasicPaint.setColor(Color.WHITE);
        } else {
            mSchemeBasicPaint.setColor(Color.RED);
        }
        // The radius is converted to 2dp again on every call, and the dot sits 2 × mPadding below
        // the top at 70% of the cell width.
        canvas.drawCircle(x + mItemWidth * 7 / 10f, mPadding * 2, MeizuWeekView.dipToPx(getContext(), 2), mSchemeBasicPaint);
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    private float getTextWidth(String text) {

        // Measures with the 8dp white text paint.
        return mTextPaint.measureText(text);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The text baseline is raised by one twelfth of the cell height.
        int cy = mItemHeight / 12;
        if (isSelected) {
            if ((calendar.isCurrentDay())) {
                canvas.drawText("今", cx, mTextBaseLine + (cy * -1), mSelectTextPaint);

            } else {
                String day = getCurrentDay(calendar.getDay());
                canvas.drawText(day, cx, mTextBaseLine + (cy * -1), mSelectTextPaint);
            }
            if (hasScheme) {
                this.onDrawEedDotScheme(canvas, calendar, x, true);
            }

        } else {
            if (calendar.isCurrentMonth()) {
                if (calendar.isCurrentDay()) {

                    this.mDrawRoundRect(canvas, x, mTodayPaint);
                    canvas.drawText("今", cx, mTextBaseLine + (cy * -1), mTodayTextPaint);

                } else {
                    this.mDrawRoundRect(canvas, x, mBGCurMonthPaint);
                    String day = getCurrentDay(calendar.getDay());
                    canvas.drawText(day, cx, mTextBaseLine + (cy * -1), mCurDayTextPaint);

                }

            } else {

                // Days outside the current month always get the grey outline before the text
                // branch runs.
                this.mDrawRoundRect(canvas, x, mBGOtherMonthPaint);
                if (calendar.isCurrentDay()) {
                    // mOtherMonthTextPaint is shared, so bold is set on each draw: on for today's
                    // 今 and off for plain days.
                    mOtherMonthTextPaint.setFakeBoldText(true);
                    canvas.drawText("今", cx, mTextBaseLine + (cy * -1), mOtherMonthTextPaint);
                } else {
                    mOtherMonthTextPaint.setFakeBoldText(false);
                    String day = getCurrentDay(calendar.getDay());
                    canvas.drawText(day, cx, mTextBaseLine + (cy * -1), mOtherMonthTextPaint);
                }

            }
            // Unselected scheme days get a red dot; selected ones get a white dot in the branch
            // above.
            if (hasScheme) {
                this.onDrawEedDotScheme(canvas, calendar, x, false);
            }
        }

    }

    public String getCurrentDay(int day) {
        return String.format("%02d", day);
    }


    /**
     * dp转px
     *
     * @param context context
     * @param dpValue 大小
     * @return px
     */
    static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
