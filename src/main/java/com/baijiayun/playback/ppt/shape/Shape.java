/*
 * Base for drawable shapes: it holds an id, a per-instance random number, a paint and a source
 * point. Two shapes are equal only when both id and number match. copy takes these fields from
 * another shape and then calls copyShape for subclass data. Subclasses decide validity, how points
 * extend them, and how they draw through a matrix.
 */
package com.baijiayun.playback.ppt.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.baijiayun.playback.ppt.util.ShapeUtils;

public abstract class Shape {
    public String id;
    public String number;
    public Paint mPaint;
    public PointF mSourcePoint;

    public Shape(Paint paint) {
        if (paint == null) {
            mPaint = new Paint();
        } else {
            // The paint is copied, so later style changes here leave the caller's paint untouched.
            mPaint = new Paint(paint);
        }
        this.number = ShapeUtils.generateNonceStr();
    }

    @Override
    public boolean equals(Object o) {
        boolean res = false;
        if (o instanceof Shape) {
            // TextUtils.equals treats two null strings as equal, so two shapes with null ids still
            // need equal numbers to match.
            res = TextUtils.equals(((Shape) o).id, this.id) && TextUtils.equals(((Shape) o).number, this.number);
        }
        return res;
    }

    public void copy(Shape shape) {
        this.id = shape.id;
        this.number = shape.number;
        // The Paint and PointF references are shared with the source shape rather than copied.
        this.mPaint = shape.getPaint();
        this.mSourcePoint = shape.getSourcePoint();
        copyShape(shape);
    }

    public abstract boolean isValid();

    public abstract void copyShape(Shape shape);

    public abstract void appendPoint(PointF point);

    public abstract void onDraw(Canvas canvas, Matrix matrix);

    public Paint getPaint() {
        return mPaint;
    }

    public void setPaint(Paint paint) {
        this.mPaint = paint;
    }

    public PointF getSourcePoint() {
        return mSourcePoint;
    }

    public void setSourcePoint(PointF sourcePoint) {
        this.mSourcePoint = sourcePoint;
    }
}
