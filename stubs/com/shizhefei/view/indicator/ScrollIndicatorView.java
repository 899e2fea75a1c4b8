// Stand-in for ViewPagerIndicator's ScrollIndicatorView (com.shizhefei, not served): a scrollable row of the
// adapter's tab views; a tapped tab is selected, the selected one gets the bar and the transition colours.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {

    /** Tab taps go to the IndicatorViewPager. */
    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout tabs;
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private OnTabClickListener tabClickListener;
    private boolean splitAuto;
    private int current;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        setCurrentItem(current);
    }

    public void setScrollBar(ColorBar bar) {
        scrollBar = bar;
        invalidate();
    }

    public View getItemView(int position) {
        return tabs.getChildAt(position);
    }

    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, OnTabClickListener listener) {
        tabClickListener = listener;
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, tabs);
            int position = i;
            tab.setOnClickListener(v -> tabClickListener.onTabClick(position));
            tabs.addView(tab, tabParams());
        }
        setCurrentItem(Math.min(current, Math.max(0, adapter.getCount() - 1)));
    }

    void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                // In this stub each tab switches colour at once when the selection changes, while
                // the library blends the two colours as the pages scroll.
                transitionListener.onTransition(tab, i, i == position);
            }
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private LinearLayout.LayoutParams tabParams() {
        return splitAuto ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (scrollBar != null && tab != null) {
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
