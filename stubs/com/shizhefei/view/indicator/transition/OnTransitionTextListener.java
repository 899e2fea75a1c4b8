// Stand-in for ViewPagerIndicator's OnTransitionTextListener (com.shizhefei, not served): colours each tab's text
// with the selected or the unselected colour.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public abstract class OnTransitionTextListener {

    private int selectColor = 0xFF000000;
    private int unSelectColor = 0xFF808080;

    public abstract TextView getTextView(View tabItemView, int position);

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** Called by the indicator for each tab when the selection changes. */
    public void onTransition(View tabItemView, int position, boolean selected) {
        TextView textView = getTextView(tabItemView, position);
        if (textView != null) {
            textView.setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
