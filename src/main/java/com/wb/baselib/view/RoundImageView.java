/*
 * Circle mode clips the canvas before the normal image drawing, so any scale type is cut to the
 * circle; other mode values draw unclipped.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可裁成圆形的 ImageView：setRoundMode(ROUND_MODE_CIRCLE) 后按控件的内切圆绘制图片
 */
public class RoundImageView extends AppCompatImageView {

    public static final int ROUND_MODE_NONE = 0;
    public static final int ROUND_MODE_CIRCLE = 1;

    private int roundMode = ROUND_MODE_NONE;
    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundMode == ROUND_MODE_CIRCLE) {
            clipPath.reset();
            // Centered circle of half the shorter side: a 200x100 view shows a 100px-wide circle
            // with the sides cut off.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            // save and restore confine the clip to the image draw.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
