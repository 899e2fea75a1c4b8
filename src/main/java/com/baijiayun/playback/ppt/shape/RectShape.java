/*
 * Draws a rectangle outline from a source point plus a signed width and height, with an optional
 * filled inner rectangle. appendPoint sets the size from a dragged point relative to mSourcePoint,
 * so the source point must be set first. onDraw maps both corners through the matrix and strokes
 * the outline with mPaint. If fillStyle is set, it then builds a fill paint and draws a second
 * rectangle inset by the padding.
 */
package com.baijiayun.playback.ppt.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class RectShape extends Shape {
    private int width;
    private int height;
    /**
     * Total inset of the fill: half is applied on each edge, so a padding of 4 moves every fill
     * edge 2 px inward.
     */
    private float fillPadding;
    private String fillStyle;
    /**
     * Fraction of full opacity, scaled to 0..255 in onDraw, so 0.5 becomes 127; null keeps the
     * alpha of the parsed color.
     */
    private Float fillAlpha;
    private Paint fillPaint;

    public RectShape(Paint paint) {
        super(paint);
        // Stroke style makes mPaint draw only the outline, while the fill uses its own paint.
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public RectShape(Paint paint, float fillPadding, String fillStyle, Float fillAlpha) {
        super(paint);
        this.fillPadding = fillPadding;
        this.fillStyle = fillStyle;
        this.fillAlpha = fillAlpha;
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean isValid() {
        // Width and height can be negative when the drag goes up or left; only a zero in either
        // makes the shape invalid.
        return width != 0 && height != 0;
    }

    @Override
    public void copyShape(Shape shape) {

    }

    @Override
    public void appendPoint(PointF point) {
        // The int cast truncates toward zero, so a drag of 10.9 px yields a width of 10.
        this.width = (int) (point.x - mSourcePoint.x);
        this.height = (int) (point.y - mSourcePoint.y);
    }

    @Override
    public void onDraw(Canvas canvas, Matrix matrix) {
        float[] dst = new float[4];
        dst[0] = mSourcePoint.x;
        dst[1] = mSourcePoint.y;
        dst[2] = dst[0] + width;
        dst[3] = dst[1] + height;
        // mapPoints transforms the two x,y pairs in place, so both corners are in canvas
        // coordinates before drawing.
        matrix.mapPoints(dst);

        canvas.drawRect(dst[0], dst[1], dst[2], dst[3], mPaint);
        if (fillStyle != null) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);    //抗锯齿
            fillPaint.setDither(true);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            fillPaint.setColor(Color.parseColor(fillStyle));
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            if (fillAlpha != null)
                fillPaint.setAlpha((int) (fillAlpha * 255));
            canvas.drawRect((int) (dst[0] + fillPadding / 2), (int) (dst[1] + fillPadding / 2),
                    (int) (dst[2] - fillPadding / 2), (int) (dst[3] - fillPadding / 2), fillPaint);
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
