/*
 * Draws each day cell of the month grid: a rounded rectangle behind the day, a two-digit day
 * number or the character 今 for today, and a small dot when the day has scheme data.
 * onDrawSelected paints the selected cell's filled background, and onDrawText picks the background
 * paint and text paint for every other cell from the selected, scheme, current-month and
 * current-day flags. All backgrounds go through mDrawRoundRect, which reuses the single mRectF.
 * The dot goes through onDrawEedDotScheme, which recolors the shared mPointPaint on each call, so
 * the colour must be set before every draw.
 */
package com.soldetec.www.module_course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.soldetec.www.module_course.R;

public class MeiZuMonthView extends MonthView {

    private static final String TAG = "MeiZuMonthView";

    /**
     * 圆点半径
     */
    private float mPointRadius;

    /**
     * 圆圈半径
     */
    private float mCircleRadius;

    /**
     * 圆圈画笔
     */
    private Paint mCurrentDayPaint = new Paint();

    /**
     * 文本画笔
     */
    private Paint mTextPaint = new Paint();

    private Paint mSolarTermTextPaint = new Paint();

    /**
     * 圆点画笔
     */
    private Paint mPointPaint = new Paint();

    /**
     * 标记背景画笔
     */
    private Paint mSchemeBasicPaint = new Paint();

    /**
     * Derived in the constructor from the scheme paint's font metrics plus mCircleRadius and 1dp.
     */
    private float mSchemeBaseLine;

    private Paint mCurrentTextPaint = new Paint();
    private Paint mBGCurMonthPaint = new Paint();
    private Paint mBGOtherMonthPaint = new Paint();
    private Paint mTodayPaint = new Paint();
    private Paint mTodayTextPaint = new Paint();


    /**
     * Set in onPreviewHook to 5/11 of the smaller cell side.
     */
    private int mRadius;

    /**
     * Shared by every mDrawRoundRect call, so its bounds are only valid until the next call.
     */
    private RectF mRectF;
    /**
     * 5dp inset that narrows each background from both sides and shortens it at the bottom; it
     * also places the dot 2 × mPadding below the cell top.
     */
    private int mPadding;

    @Override
    protected void onPreviewHook() {
        // Keeps the solar-term text the same size as the library's current-month lunar text.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // The integer division runs first. A 110px side gives 110 / 11 = 10, then × 5 = 50, but a
        // 100px side gives 9 × 5 = 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    public MeiZuMonthView(Context context) {
        super(context);

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mCurrentTextPaint.setTextSize(dipToPx(context, 14));
        mCurrentTextPaint.setAntiAlias(true);
        mCurrentTextPaint.setStyle(Paint.Style.FILL);
        mCurrentTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentTextPaint.setFakeBoldText(true);
        mCurrentTextPaint.setColor(Color.parseColor("#151845"));

        mBGCurMonthPaint.setAntiAlias(true);
        mBGCurMonthPaint.setStyle(Paint.Style.FILL);
        mBGCurMonthPaint.setFakeBoldText(true);
        mBGCurMonthPaint.setColor(Color.parseColor("#EAEAEA"));

        mBGOtherMonthPaint.setAntiAlias(true);
        mBGOtherMonthPaint.setStyle(Paint.Style.STROKE);
        mBGOtherMonthPaint.setFakeBoldText(true);
        mBGOtherMonthPaint.setStrokeWidth(dipToPx(context, 1));
        mBGOtherMonthPaint.setColor(Color.parseColor("#EAEAEA"));

        mTodayPaint.setAntiAlias(true);
        mTodayPaint.setStyle(Paint.Style.STROKE);
        mTodayPaint.setFakeBoldText(true);
        mTodayPaint.setStrokeWidth(dipToPx(context, 1));
        mTodayPaint.setColor(Color.RED);

        mTodayTextPaint.setTextSize(dipToPx(context, 14));
        mTodayTextPaint.setAntiAlias(true);
        mTodayTextPaint.setStyle(Paint.Style.FILL);
        mTodayTextPaint.setTextAlign(Paint.Align.CENTER);
        mTodayTextPaint.setFakeBoldText(true);
        mTodayTextPaint.setColor(Color.RED);


        mCurDayTextPaint.setFakeBoldText(false);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(Color.RED);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.STROKE);
        mCurrentDayPaint.setStrokeWidth(dipToPx(context, 1));
        // Today's outline uses the module's red colour resource, not the Color.RED used by the
        // other today paints.
        mCurrentDayPaint.setColor(getContext().getResources().getColor(R.color.common_new_text_red));

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);

        mSelectTextPaint.setColor(Color.RED);
        mCircleRadius = MeiZuMonthView.dipToPx(getContext(), 4);
        mPadding = MeiZuMonthView.dipToPx(getContext(), 5);
        mPointRadius = MeiZuMonthView.dipToPx(context, 2);


        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Places a baseline inside a circle of mCircleRadius: it starts from the radius, adds half
        // the full font height minus the descent, then shifts down 1dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + MeiZuMonthView.dipToPx(getContext(), 1);
        // Draws this view in software. The second call passes mSchemeBasicPaint, so that paint is
        // the layer paint left in effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        mRectF = new RectF();

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    /**
     * The rectangle is centred horizontally in the cell and starts at the top of a square of side
     * min(width, height), with both sides inset by mPadding and the bottom raised by 2 × mPadding.
     * Example: a 100×80 cell at (0,0) with mPadding 10 gives min 80, radio 40 and corner 6, so
     * left 20, top 0, right 80, bottom 60.
     */
    public void mDrawRoundRect(Canvas canvas, int x, int y, Paint mSelectedPaint) {
        int min = Math.min(mItemHeight, mItemWidth);
        int measureItemW = mItemWidth / 2;
        int measureItemH = mItemHeight / 2;
        int radio = min / 2;
        int round = min / 12;
        mRectF.left = x + measureItemW - radio + mPadding;
        mRectF.top = y + measureItemH - radio;
        mRectF.right = x + measureItemW + radio - mPadding;
        mRectF.bottom = y + measureItemH + radio - mPadding * 2;
        canvas.drawRoundRect(mRectF, round, round, mSelectedPaint);

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The selected background is filled with the library's mSelectedPaint.
        this.mDrawRoundRect(canvas, x, y, mSelectedPaint);
        return true;
    }

    private void onDrawEedDotScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        if (isSelected) {
            mPointPaint.setColor(Color.WHITE);
        } else {
            mPointPaint.setColor(Color.RED);
        }
        // The dot sits at 70% of the cell width, near the upper-right of the rounded rectangle.
        canvas.drawCircle(x + mItemWidth * 7 / 10f, y + mPadding * 2, mPointRadius, mPointPaint);
    }


    /**
     * Each branch draws its background first, then the text on top of it. Text is centred at cx,
     * and its baseline is lifted one twelfth of the cell height above the library's mTextBaseLine,
     * with y added as the row offset.
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int baselineY = mItemHeight / 2;
        int baselineY2 = mPadding;
        int baselineY3 = y - mItemHeight / 12;
        // A selected cell draws no background here, since onDrawSelected already filled one. Its
        // text always uses mSelectTextPaint, which the constructor sets to red.
        if (isSelected) {

            if ((calendar.isCurrentDay())) {
                canvas.drawText("今", cx, mTextBaseLine + (y - mItemHeight / 12), mSelectTextPaint);

            } else {
                String day = getCurrentDay(calendar.getDay());
                canvas.drawText(day, cx, mTextBaseLine + (y - mItemHeight / 12), mSelectTextPaint);
            }
            if (hasScheme) {

                // On the selected fill, the dot is drawn white rather than red.
                this.onDrawEedDotScheme(canvas, calendar, x, y, true);
            }

        } else if (hasScheme) {

            // Days of the current month get a filled grey box; today gets a red outline and red 今
            // instead.
            if (calendar.isCurrentMonth()) {

                if (calendar.isCurrentDay()) {

                    this.mDrawRoundRect(canvas, x, y, mTodayPaint);
                    canvas.drawText("今", cx, mTextBaseLine + (y - mItemHeight / 12), mTodayTextPaint);

                } else {
                    this.mDrawRoundRect(canvas, x, y, mBGCurMonthPaint);
                    String day = getCurrentDay(calendar.getDay());
                    canvas.drawText(day, cx, mTextBaseLine + baselineY3, mCurDayTextPaint);

                }

            } else {
                // Days outside the current month get only a grey outline with the library's
                // other-month text colour, even when the day is today.
                if (calendar.isCurrentDay()) {

                    mDrawRoundRect(canvas, x, y, mBGOtherMonthPaint);
                    canvas.drawText("今", cx, mTextBaseLine + baselineY3, mOtherMonthTextPaint);
                } else {
                    mDrawRoundRect(canvas, x, y, mBGOtherMonthPaint);
                    String day = getCurrentDay(calendar.getDay());
                    canvas.drawText(day, cx, mTextBaseLine + baselineY3, mOtherMonthTextPaint);
                }

            }
            // Every unselected day that has a scheme gets the red dot after its text.
            this.onDrawEedDotScheme(canvas, calendar, x, y, false);
        } else {

            if (calendar.isCurrentMonth()) {

                if (calendar.isCurrentDay()) {
                    this.mDrawRoundRect(canvas, x, y, mTodayPaint);
                    canvas.drawText("今", cx, mTextBaseLine + baselineY3, mTodayTextPaint);

                } else {
                    this.mDrawRoundRect(canvas, x, y, mBGCurMonthPaint);
                    String day = getCurrentDay(calendar.getDay());
                    canvas.drawText(day, cx, mTextBaseLine + baselineY3, mCurDayTextPaint);
                }

            } else {

                if (calendar.isCurrentDay()) {
                    this.mDrawRoundRect(canvas, x, y, mBGOtherMonthPaint);
                    canvas.drawText("今", cx, mTextBaseLine + baselineY3, mOtherMonthTextPaint);
                } else {
                    this.mDrawRoundRect(canvas, x, y, mBGOtherMonthPaint);
                    String day = getCurrentDay(calendar.getDay());
                    canvas.drawText(day, cx, mTextBaseLine + baselineY3, mOtherMonthTextPaint);
                }

            }
        }

    }

    /**
     * Pads to two digits: 5 becomes "05", while 12 stays "12".
     */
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
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 14dp at density
        // 2.75 is 38.5, which becomes 39.
        return (int) (dpValue * scale + 0.5f);
    }
}
