// Stand-in for ViewPagerIndicator's ColorBar (com.shizhefei, not served): a coloured bar under the selected tab,
// as wide as the tab unless setWidth gives a width (px).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Draws the bar centred under a tab spanning tabLeft..tabRight, ending at bottom. */
    public void draw(Canvas canvas, int tabLeft, int tabRight, int bottom) {
        int w = width > 0 ? width : tabRight - tabLeft;
        int left = (tabLeft + tabRight - w) / 2;
        canvas.drawRect(left, bottom - height, left + w, bottom, paint);
    }
}
