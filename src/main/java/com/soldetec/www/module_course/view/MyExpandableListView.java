/*
 * ExpandableListView that reports the full height of all its rows when measured, instead of the
 * height of a single scrollable window.
 */
package com.soldetec.www.module_course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {
    public MyExpandableListView(Context context) {
        this(context,null);
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写该方法,达到使ListView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the top two bits for the mode, so MAX_VALUE >> 2 is the largest size
        // that fits. With AT_MOST, the list measures every row and takes their summed height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
