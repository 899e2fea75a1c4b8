/*
 * Draws a freehand stroke from a queue of points that can be appended while onDraw reads it. Each
 * draw takes a snapshot of the queue and maps the points using only the matrix's scale and
 * translation. It builds either straight segments or quadratic curves, tracks the screen bounds
 * and each point's screen position, then strokes the path. When the path is auto-closed and a fill
 * paint exists, the path is also filled.
 */
package com.baijiayun.playback.ppt.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DoodleShape extends Shape {

    /**
     * A concurrent queue lets appendPoint add points while onDraw copies them into a list.
     */
    private ConcurrentLinkedQueue<PointF> mPoints;
    private List<PointF> _points;
    private Paint fillPaint;
    public int index;
    public boolean smooth;
    public boolean autoClosePath;
    private Path drawingPath;
    /**
     * Screen positions by point order. The PointF objects are reused across draws and updated in
     * place, and the list grows but is never trimmed.
     */
    private List<PointF> shapeRectList;
    /**
     * The bounds are reset from the first point at the start of each draw that has two or more
     * points.
     */
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    private final int TOUCH_RECT_HALF_LENGTH = 5;
    /**
     * A reusable buffer for the matrix's nine values.
     */
    private float[] values = new float[9];

    public DoodleShape(Paint paint, Paint fillPaint) {
        super(paint);
        this.fillPaint = fillPaint;
        mPoints = new ConcurrentLinkedQueue<>();
        shapeRectList = new ArrayList<>();
        drawingPath = new Path();
    }

    @Override
    public boolean isValid() {
        return mPoints.size() > 0;
    }

    @Override
    public void appendPoint(PointF newPoint) {
        mPoints.offer(newPoint);
    }

    @Override
    public void copyShape(Shape toCopyShape) {
        // The point queue is rebuilt, but its PointF objects are shared with the source shape.
        DoodleShape toCopyDoodleShape = (DoodleShape) toCopyShape;
        fillPaint = toCopyDoodleShape.fillPaint;
        smooth = toCopyDoodleShape.smooth;
        autoClosePath = toCopyDoodleShape.autoClosePath;
        index = toCopyDoodleShape.index;
        mPoints = new ConcurrentLinkedQueue<>(toCopyDoodleShape.mPoints);
    }

    @Override
    public boolean equals(Object obj) {
        // Two doodles are equal when their id, number and index all match. The points are not
        // compared.
        return obj instanceof DoodleShape &&
                TextUtils.equals(id, ((DoodleShape) obj).id) &&
                number.equals(((DoodleShape) obj).number) &&
                index == ((DoodleShape) obj).index;

    }

    public ArrayList<PointF> getPoints() {
        // A new list, though its PointF objects are the same ones held in the queue.
        return new ArrayList<>(mPoints);
    }

    public void setPoints(ArrayList<PointF> points) {
        mPoints.clear();
        for (PointF p : points) {
            mPoints.offer(p);
        }
    }

    @Deprecated
    public void setInterpolatedPoints(ArrayList<PointF> interpolatedPoints, boolean autoClose) {

    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    @Override
    public void setSourcePoint(PointF sourcePoint) {
        super.setSourcePoint(sourcePoint);
    }

    @Override
    public void onDraw(Canvas canvas, Matrix matrix) {
        if (mPoints.isEmpty()) {
            return;
        }
        _points = new ArrayList<>(mPoints);
        drawingPath.reset();
        // Only the scale and translation entries are read, so rotation or skew in the matrix has
        // no effect on doodles.
        matrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float scaleY = values[Matrix.MSCALE_Y];
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];


        PointF lastPoint = _points.get(0);
        if (lastPoint == null) {
            return;
        }
        // A single point is drawn as a dot, and no bounds or rect entries are updated.
        if (_points.size() == 1) {
            canvas.drawPoint(lastPoint.x * scaleX + transX, lastPoint.y * scaleY + transY, getPaint());
            return;
        }
        drawingPath.moveTo(lastPoint.x * scaleX + transX, lastPoint.y * scaleY + transY);
        minX = Math.round(lastPoint.x * scaleX + transX);
        minY = Math.round(lastPoint.y * scaleY + transY);
        maxX = Math.round(lastPoint.x * scaleX + transX);
        maxY = Math.round(lastPoint.y * scaleY + transY);

        //处理所有路径点组成的正方形的矩形范围
        PointF mPoint;
        mPoint = shapeRectList.isEmpty() ? null : shapeRectList.get(0);
        if (mPoint == null) {
            mPoint = new PointF(lastPoint.x * scaleX + transX, lastPoint.y * scaleY + transY);
            shapeRectList.add(mPoint);
        } else {
            mPoint.set(lastPoint.x * scaleX + transX, lastPoint.y * scaleY + transY);
        }

        // Example: smooth with 5 points draws straight lines, and smooth with 6 points draws
        // curves. An empty id draws curves regardless of smooth.
        boolean useQuad = (smooth && _points.size() > 5) || TextUtils.isEmpty(id);
        int index = 0;
        float toX = -1, toY = -1;
        for (PointF point : _points) {
            if (index == 0) {
                index++;
                continue;
            }

            toX = point.x * scaleX + transX;
            toY = point.y * scaleY + transY;

            if (useQuad) {
                // The previous point is the control point.
                drawingPath.quadTo(lastPoint.x * scaleX + transX, lastPoint.y * scaleY + transY,
                        (lastPoint.x * scaleX + toX + transX) / 2, (lastPoint.y * scaleY + toY + transY) / 2);
            } else {
                drawingPath.lineTo(toX, toY);
            }
            if (minX > toX) {
                minX = Math.round(toX);
            }
            if (minY > toY) {
                minY = Math.round(toY);
            }
            if (maxX < toX) {
                maxX = Math.round(toX);
            }
            if (maxY < toY) {
                maxY = Math.round(toY);
            }
            // The entry for this index is created on its first visit and reused on later draws.
            if (shapeRectList.size() <= index || shapeRectList.get(index) == null) {
                mPoint = new PointF(toX, toY);
                shapeRectList.add(mPoint);
            } else {
                shapeRectList.get(index).set(toX, toY);
            }
            index++;
            lastPoint = point;
        }
        // The curves stop short of the last point, so a final line reaches it. This is skipped
        // when toX or toY is negative.
        if (useQuad && toX >= 0 && toY >= 0) {
            drawingPath.lineTo(toX, toY);
        }
        if (autoClosePath) {
            drawingPath.close();
        }
        canvas.drawPath(drawingPath, getPaint());
        // The fill is drawn after the stroke, so it covers the stroke's inner half.
        if (fillPaint != null && autoClosePath) {
            canvas.drawPath(drawingPath, fillPaint);
        }
    }
}
