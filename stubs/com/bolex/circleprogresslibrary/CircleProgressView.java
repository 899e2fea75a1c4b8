// Stand-in for bolex CircleProgressView (com.bolex, not served): a ring filled in proportion to progress / max, with
// the progress written in its middle.
package com.bolex.circleprogresslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{track, arc}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6 * density);
        }
        track.setColor(0xFFE0E0E0);
        arc.setColor(0xFFF53131);
        text.setColor(0xFF333333);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18 * density);
    }

    public void setmMaxProgressValue(int max) {
        maxProgress = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(oval, 0, 360, false, track);
        float sweep = maxProgress > 0 ? 360f * Math.min(progress, maxProgress) / maxProgress : 0;
        canvas.drawArc(oval, -90, sweep, false, arc);
        canvas.drawText(String.valueOf(progress), getWidth() / 2f,
                getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
