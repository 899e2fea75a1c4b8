/*
 * Replaces the height spec with AT_MOST Integer.MAX_VALUE >> 2, a value that fits a MeasureSpec's
 * size bits, so the grid measures tall enough for all its rows.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在列表或滚动布局中的 GridView：按全部内容测量高度，不自己滚动
 */
public class MyGrideView extends GridView {

    public MyGrideView(Context context) {
        super(context);
    }

    public MyGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
