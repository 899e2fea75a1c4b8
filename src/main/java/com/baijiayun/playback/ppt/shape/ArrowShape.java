/*
 * Draws an arrow from the source point to the last appended point, ending in a filled triangular
 * head. The head grows with stroke width. The constructor turns the head's length and width into a
 * half-angle and a side length. Each appended point recomputes the two back corners of the head,
 * and onDraw maps every point through the matrix before drawing.
 */
package com.baijiayun.playback.ppt.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class ArrowShape extends Shape {
    /**
     * Base head sizes; the paint's stroke width is added to each in the constructor.
     */
    private static final double ARROW_HEAD_LENGTH = 20;
    private static final double ARROW_HEAD_WIDTH = 8;

    private double arrow_degree;
    private double arrow_len;
    private int x3;
    private int y3;
    private int x4;
    private int y4;
    // 最终点
    private int ex;
    private int ey;

    public ArrowShape(Paint paint) {
        super(paint);
        double arrowHeadLenghSelf = ARROW_HEAD_LENGTH + paint.getStrokeWidth();
        double arrowHeadWidthSelf = ARROW_HEAD_WIDTH + paint.getStrokeWidth();
        // Example: with stroke width 2, length 22 and width 10 give an angle of atan(10/22) ≈
        // 0.427 rad and a side of sqrt(584) ≈ 24.17.
        arrow_degree = Math.atan(arrowHeadWidthSelf / arrowHeadLenghSelf);
        arrow_len = Math.sqrt(arrowHeadWidthSelf * arrowHeadWidthSelf + arrowHeadLenghSelf * arrowHeadLenghSelf);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void appendPoint(PointF newPoint) {
        // Only the latest point is kept as the tip, and the head is recomputed at once.
        ex = (int) newPoint.x;
        ey = (int) newPoint.y;
        measureArrow();
    }

    public int getEx() {
        return ex;
    }

    public int getEy() {
        return ey;
    }

    /**
     * Needs mSourcePoint to be set. The shaft vector is rotated by plus and minus the half-angle
     * and scaled to arrow_len. Subtracting each result from the tip gives one back corner. A
     * zero-length shaft makes rotateVec return zeros, so both corners equal the tip.
     */
    public void measureArrow() {
        double[] vector1 = rotateVec(ex - (int) mSourcePoint.x, ey - (int) mSourcePoint.y, arrow_degree, true, arrow_len);
        double[] vector2 = rotateVec(ex - (int) mSourcePoint.x, ey - (int) mSourcePoint.y, -arrow_degree, true, arrow_len);

        double x1 = ex - vector1[0];
        double y1 = ey - vector1[1];
        double x2 = ex - vector2[0];
        double y2 = ey - vector2[1];

        // intValue truncates toward zero.
        x3 = Double.valueOf(x1).intValue();
        y3 = Double.valueOf(y1).intValue();
        x4 = Double.valueOf(x2).intValue();
        y4 = Double.valueOf(y2).intValue();
    }

    @Override
    public void onDraw(Canvas canvas, Matrix matrix) {
        // Layout: 0-1 source, 2-3 tip, 4-7 the two back corners, 8-9 the head's base midpoint. A
        // single mapPoints call transforms them all.
        float[] mPoints = new float[10];
        mPoints[0] = mSourcePoint.x;
        mPoints[1] = mSourcePoint.y;
        mPoints[2] = ex;
        mPoints[3] = ey;
        mPoints[4] = x3;
        mPoints[5] = y3;
        mPoints[6] = x4;
        mPoints[7] = y4;
        // Uses integer division, so an odd sum rounds toward zero.
        mPoints[8] = (x3 + x4) / 2;
        mPoints[9] = (y3 + y4) / 2;
        matrix.mapPoints(mPoints);
        // The shaft stops at the head's base midpoint instead of the tip.
        canvas.drawLine(mPoints[0], mPoints[1], mPoints[8], mPoints[9], mPaint); // 画线
        Path path = new Path();
        path.moveTo(mPoints[2], mPoints[3]);
        path.lineTo(mPoints[4], mPoints[5]);
        path.lineTo(mPoints[6], mPoints[7]);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    @Override
    public void copyShape(Shape toCopyShape) {

    }

    /**
     * Rotates (px, py) by ang radians. The result is only filled when isChLen is true; otherwise
     * both entries stay 0.
     */
    public double[] rotateVec(int px, int py, double ang, boolean isChLen, double newLen) {
        double[] mathstr = new double[2];
        // 矢量旋转函数，参数含义分别是x分量、y分量、旋转角、是否改变长度、新长度
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        if (isChLen) {
            double d = Math.sqrt(vx * vx + vy * vy);
            if (d == 0) {
                return mathstr;
            }
            vx = vx / d * newLen;
            vy = vy / d * newLen;
            mathstr[0] = vx;
            mathstr[1] = vy;
        }
        return mathstr;
    }
}
