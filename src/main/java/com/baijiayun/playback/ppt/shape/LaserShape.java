/*
 * Draws a laser-pointer dot at the single latest point: a translucent outer circle and an opaque
 * inner one. isValid turns false after the first draw.
 */
package com.baijiayun.playback.ppt.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class LaserShape extends Shape {

    private static final float OUTER_RADIUS = 20f;
    private static final float INNER_RADIUS = 10f;
    private boolean isValid = true;

    public LaserShape(Paint mPaint) {
        super(mPaint);
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @Override
    public void appendPoint(PointF newPoint) {
        // Replaces the centre rather than adding to it.
        mSourcePoint = newPoint;
    }

    @Override
    public void copyShape(Shape toCopyShape) {

    }

    public PointF getCenter() {
        return mSourcePoint;
    }

    @Override
    public void onDraw(Canvas canvas, Matrix matrix) {
        float[] mPoints = new float[2];
        mPoints[0] = mSourcePoint.x;
        mPoints[1] = mSourcePoint.y;
        matrix.mapPoints(mPoints);
        // The outer circle uses alpha 100 of 255. The alpha is then set to 255, which overwrites
        // whatever alpha the paint had before. The radii are not scaled by the matrix.
        mPaint.setAlpha(100);
        canvas.drawCircle(mPoints[0], mPoints[1], OUTER_RADIUS, mPaint);
        mPaint.setAlpha(255);
        canvas.drawCircle(mPoints[0], mPoints[1], INNER_RADIUS, mPaint);
        isValid = false;
    }
}
