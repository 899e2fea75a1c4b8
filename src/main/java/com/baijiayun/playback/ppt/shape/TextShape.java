/*
 * Draws wrapped text at the source point, scaled by the matrix. The base text size is read from
 * the paint once, at construction. Each onDraw multiplies the text size and the line-width limit
 * by the matrix x-scale. It then builds a StaticLayout and draws it after translating the canvas
 * to the mapped source point. setText must be called before drawing, because onDraw reads
 * mText.length().
 */
package com.baijiayun.playback.ppt.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextShape extends Shape {
    private TextPaint textPaint;
    private float textSize;
    private float maxLineWidth;
    private String mText;

    private boolean isFontWeight = false;//是否粗体
    private boolean isFontItalic = false;//是否斜体

    public TextShape(Paint paint) {
        super(paint);
        // The TextPaint copies the paint passed in, not mPaint; textSize keeps the unscaled base
        // size.
        textPaint = new TextPaint(paint);
        textSize = textPaint.getTextSize();
    }

    @Override
    public boolean isValid() {
        // Text has no geometry from points, so it is always valid and appendPoint ignores input.
        return true;
    }

    @Override
    public void copyShape(Shape shape) {

    }

    @Override
    public void appendPoint(PointF point) {

    }


    @Override
    public void onDraw(Canvas canvas, Matrix matrix) {
        float[] values = new float[10];
        matrix.getValues(values);
        // values[0] is the matrix x-scale, and it sizes the text as well; for example, size 20 at
        // scale 1.5 draws at 30.
        float scaleX = values[0];
        textPaint.setTextSize(textSize * scaleX);
        textPaint.setFakeBoldText(isFontWeight);
        textPaint.setStyle(Paint.Style.FILL);

        if (isFontItalic) {
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
        } else {
            textPaint.setTypeface(Typeface.SANS_SERIF);
        }

        // no line width limit when none is set
        float lineWidth = maxLineWidth <= 0 ? Integer.MAX_VALUE : maxLineWidth;

        // abs keeps the width non-negative under a mirrored scale; a limit of 200 at scale 1.5
        // gives 300.
        int maxWidth = Math.abs((int) (lineWidth * scaleX));
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(mText, 0, mText.length(),textPaint,maxWidth)
                    .build();
        } else {
            layout = new StaticLayout(mText, textPaint, maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

        // save and restore keep the translation from affecting later drawing on this canvas.
        canvas.save();
        float[] dst = new float[2];
        dst[0] = mSourcePoint.x;
        dst[1] = mSourcePoint.y;
        matrix.mapPoints(dst);
        canvas.translate(dst[0], dst[1]);
        layout.draw(canvas);
        canvas.restore();
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setMaxLineWidth(float maxLineWidth) {
        // The limit is clamped to at least the base text size, so setMaxLineWidth(5) with size 20
        // stores 20.
        this.maxLineWidth = Math.max(maxLineWidth, textSize);
    }

    public void setTextBold(boolean textBold) {
        this.isFontWeight = textBold;
    }

    public void setTextItalic(boolean textItalic) {
        this.isFontItalic = textItalic;
    }

}
