/*
 * setViewPager links the pair: it registers as page listener, wires clicks on the children present
 * at that moment and selects the start page. Page callbacks store the current position and scroll
 * offset, and dispatchDraw reads them to place the drawable over the children.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签指示器：子 View 依次是各页的标签，点击标签切换到对应页；当前页的标签处于 selected 状态，
 * 指示图（setIndicatorDrawable）随页面滑动画在当前标签底部。
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Drawable indicatorDrawable;
    private ViewPager viewPager;
    private int position;
    private float positionOffset;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorDrawable(Drawable drawable) {
        this.indicatorDrawable = drawable;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Only existing children get click handling, so tabs must be added before this call.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPagerIndicator.this.viewPager.setCurrentItem(index);
                }
            });
        }
        viewPager.setCurrentItem(position);
        // Called directly so selection and indicator are set even if setCurrentItem reports no
        // change.
        onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // Resets the offset to 0 so the indicator snaps fully under the selected tab.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the indicator lies on top of them.
        super.dispatchDraw(canvas);
        View tab = getChildAt(position);
        if (indicatorDrawable == null || tab == null) {
            return;
        }
        View next = getChildAt(position + 1);
        float left = tab.getLeft(), width = tab.getWidth();
        if (next != null) {
            // Interpolates toward the next tab: tab 0 at left 0 width 100, tab 1 at left 100 width
            // 200, offset 0.5 gives left 50 width 150.
            left += (next.getLeft() - tab.getLeft()) * positionOffset;
            width += (next.getWidth() - tab.getWidth()) * positionOffset;
        }
        // Intrinsic size wins; otherwise the tab's width and a 3dp height are used.
        int drawableWidth = indicatorDrawable.getIntrinsicWidth() > 0 ? indicatorDrawable.getIntrinsicWidth() : (int) width;
        int drawableHeight = indicatorDrawable.getIntrinsicHeight() > 0 ? indicatorDrawable.getIntrinsicHeight()
                : (int) (3 * getResources().getDisplayMetrics().density);
        // Centred horizontally on the interpolated tab and flush with the bottom edge.
        int l = (int) (left + (width - drawableWidth) / 2);
        indicatorDrawable.setBounds(l, getHeight() - drawableHeight, l + drawableWidth, getHeight());
        indicatorDrawable.draw(canvas);
    }
}
