/*
 * Builds drawable shapes from shape models. Each point is scaled to the fitted page and shifted by
 * its offset, a stroke paint and an optional fill paint are made from the model's styles, and the
 * model's type picks the Shape class. Unknown or incomplete models, and shapes that come out
 * invalid, give null.
 */
package com.baijiayun.playback.ppt.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.baijiayun.playback.bean.models.LPShapeModel;
import com.baijiayun.playback.ppt.shape.ArrowShape;
import com.baijiayun.playback.ppt.shape.DoodleShape;
import com.baijiayun.playback.ppt.shape.LaserShape;
import com.baijiayun.playback.ppt.shape.OvalShape;
import com.baijiayun.playback.ppt.shape.RectShape;
import com.baijiayun.playback.ppt.shape.Shape;
import com.baijiayun.playback.ppt.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a shape model (points as fractions of the page) into a Shape in board pixels: a page of width x
 * height drawn at (offsetWidth, offsetHeight).
 */
public class LPShapeConverter {

    public static Shape getShapeFromModel(LPShapeModel model, float width, float height, float offsetWidth, float offsetHeight) {
        // Null, untyped or point-less models give null; after this check the point list is never
        // empty, so the first and last points exist.
        if (model == null || model.type == null || model.points == null || model.points.isEmpty()) {
            return null;
        }
        List<PointF> points = new ArrayList<>();
        for (LPShapeModel.Point p : model.points) {
            // For example, (0.5, 0.25) on a 666.7x500 page offset by (166.7, 0) lands at (500,
            // 125).
            points.add(new PointF(p.x * width + offsetWidth, p.y * height + offsetHeight));
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(model.lineWidth);
        // An empty or unparseable stroke color falls back to red.
        paint.setColor(parseColor(model.strokeStyle, Color.RED));
        Paint fillPaint = null;
        // A fill paint is made only for a non-empty fill style, and an unparseable one becomes
        // transparent.
        if (!TextUtils.isEmpty(model.fillStyle)) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(parseColor(model.fillStyle, Color.TRANSPARENT));
        }
        PointF first = points.get(0);
        PointF last = points.get(points.size() - 1);
        Shape shape;
        switch (model.type) {
            case "doodle":
            case "line":
            case "polygon":
                DoodleShape doodle = new DoodleShape(paint, fillPaint);
                doodle.setSmooth(model.smooth);
                doodle.autoClosePath = model.closePath;
                doodle.index = model.index;
                for (PointF p : points) doodle.appendPoint(p);
                shape = doodle;
                break;
            // Rect, oval and arrow use only the first point as the source point and the last point
            // appended; any points in between are ignored.
            case "rect":
                shape = new RectShape(paint, model.lineWidth, fillPaint == null ? null : model.fillStyle, null);
                shape.setSourcePoint(first);
                shape.appendPoint(last);
                break;
            case "oval":
            case "circle":
                shape = new OvalShape(paint, fillPaint, model.lineWidth);
                shape.setSourcePoint(first);
                shape.appendPoint(last);
                break;
            case "arrow":
                shape = new ArrowShape(paint);
                shape.setSourcePoint(first);
                shape.appendPoint(last);
                break;
            case "text":
                if (TextUtils.isEmpty(model.text)) return null;
                // Text is drawn filled at the model's font size and anchored at the first point.
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(model.fontSize);
                TextShape text = new TextShape(paint);
                text.setText(model.text);
                text.setTextBold(model.bold);
                text.setTextItalic(model.italic);
                text.setSourcePoint(first);
                shape = text;
                break;
            case "laser":
                // A laser gets a filled paint and only the first point.
                paint.setStyle(Paint.Style.FILL);
                shape = new LaserShape(paint);
                shape.appendPoint(first);
                break;
            default:
                return null;
        }
        shape.id = model.id;
        // Without a number, the Shape keeps its own default.
        if (model.number != null) shape.number = model.number;
        // isValid is checked after setup, so a shape its class rejects is dropped rather than
        // drawn.
        return shape.isValid() ? shape : null;
    }

    private static int parseColor(String color, int fallback) {
        try {
            // Color.parseColor throws IllegalArgumentException on an unknown color, which also
            // yields the fallback.
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
