/*
 * Draws an ellipse inside the box that runs from the source point to the last appended point. The
 * width and height are signed offsets, so dragging left or up makes them negative. When a fill
 * paint is given, the fill is drawn in a second box, inset by half the padding on each side.
 */
package com.baijiayun.playback.ppt.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * @desc 椭圆对象
 */
public class OvalShape extends Shape {
    public int width;
    public int height;
    private float padding;
    private Paint fillPaint;

    public OvalShape(Paint paint, Paint fillPaint, float padding) {
        super(paint);
        this.fillPaint = fillPaint;
        this.padding = padding;
    }

    @Override
    public boolean isValid() {
        // A zero width or height makes the oval invalid.
        return width != 0 && height != 0;
    }

    @Override
    public void appendPoint(PointF newPoint) {
        // Each point overwrites the size; the fractional part is truncated toward zero.
        width = (int) (newPoint.x - mSourcePoint.x);
        height = (int) (newPoint.y - mSourcePoint.y);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void copyShape(Shape toCopyShape) {

    }

    @Override
    public void onDraw(Canvas canvas, Matrix matrix) {
        float[] oPoints = new float[4];
        oPoints[0] = mSourcePoint.x;
        oPoints[1] = mSourcePoint.y;
        oPoints[2] = mSourcePoint.x + width;
        oPoints[3] = mSourcePoint.y + height;
        // Both corners are mapped through the matrix before the rectangle is built.
        matrix.mapPoints(oPoints);
        RectF uniRect = new RectF();
        uniRect.left = oPoints[0];
        uniRect.top = oPoints[1];
        uniRect.right = oPoints[2];
        uniRect.bottom = oPoints[3];
        canvas.drawOval(uniRect, mPaint);
        if (fillPaint != null) {
            RectF uniInnerRect = new RectF();
            // Example: padding 4 on a mapped box from 0 to 100 gives a fill box from 2 to 98.
            uniInnerRect.left = oPoints[0] + padding / 2;
            uniInnerRect.top = oPoints[1] + padding / 2;
            uniInnerRect.right = oPoints[2] - padding / 2;
            uniInnerRect.bottom = oPoints[3] - padding / 2;
            canvas.drawOval(uniInnerRect, fillPaint);
        }
    }
}
