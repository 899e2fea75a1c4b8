/*
 * State is a single star value in 0..5 that setStar clamps; touches derive whole-star ratings from
 * the touch x, while setStar may take fractions. onMeasure asks for five 20dp cells plus padding,
 * and onDraw splits the real width into five cells and draws a path star in each.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：画 5 颗星，前 star 颗为亮色。可点击时，点到第 n 颗星即评 n 分并回调 OnRatingChangeListener；
 * setClickable(false) 后只用来显示。默认满分 5 星。
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Starts at full rating; onDraw rounds it, so 3.5 lights four stars.
     */
    private float star = STAR_COUNT;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the base constructor reads attributes, so an XML clickable value is
        // overridden; disable it from code.
        setClickable(true);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            // Returning false lets a parent handle the touch when the bar is read-only.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_DOWN) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // Maps x to a 1-based cell clamped to 1..5: width 100 without padding gives 20px
            // cells, and x = 45 gives 2 + 1 = 3 stars.
            int touched = Math.max(1, Math.min(STAR_COUNT, (int) ((event.getX() - getPaddingLeft()) / cell) + 1));
            // Fires only on change, so dragging within one star reports it once.
            if (touched != star) {
                setStar(touched);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(touched);
                }
            }
        }
        // Consumes every event so later moves and the final up keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // 45% of the smaller of cell width and inner height keeps each star inside its cell.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) * 0.45f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            starPath.reset();
            for (int p = 0; p < 10; p++) {
                // Ten vertices 36 degrees apart starting straight up, alternating the outer radius
                // and 0.4 of it for inner corners.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) starPath.moveTo(x, y);
                else starPath.lineTo(x, y);
            }
            starPath.close();
            paint.setColor(i < Math.round(star) ? Color.parseColor("#FFB300") : Color.parseColor("#D6D6D6"));
            canvas.drawPath(starPath, paint);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
