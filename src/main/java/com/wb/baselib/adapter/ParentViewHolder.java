/*
 * A parent row that toggles between expanded and collapsed on click: it lets the subclass update
 * its indicator through onExpansionToggled, flips its own flag, then reports its adapter position
 * to the registered ParentItemExpandCollapseListener, which inserts or removes the child rows. The
 * adapter sets the flag on every bind, so each toggle starts from the bound row's state.
 */
package com.wb.baselib.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ParentViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Decides which way the next click toggles; it starts false but is overwritten on bind through
     * setExpanded.
     */
    private boolean mExpanded = false;//当前是否处于展开状态

    //接到父项展开/关闭的回调
    public interface ParentItemExpandCollapseListener {
        void onParentItemExpanded(int parentPosition);

        void onParentItemCollapsed(int parentPosition);
    }

    private ParentItemExpandCollapseListener expandCollapseListener;//该变量将被用户消耗，以回调父项的展开和收起

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Will forward click events to the item view to the expandCollapseListener callback implemented by the ExpandableRecyclerAdapter
     * 父项点击事件的响应函数
     */
    @Override
    public void onClick(View view) {

        // Both directions keep the same order: indicator UI first, then the flag, then the
        // listener.
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    /**
     * Set whether the view is expanded.设置展开状态
     *
     * @param expanded true if the view is expanded.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }


    /**
     * When the view is expanded and toggled the expandCollapseListener parent item will be expanded.
     * Should update the indicator accordingly based on the overridden implementation of onExpansionToggled
     * 当父项展开后，调用onExpansionToggled方法来切换此方法中界面的显示;并将其父项变量expanded设置为true
     * 如果监听存在则调用此监听函数对数据进行展开
     */
    private void expandView() {
        onExpansionToggled(true);
        setExpanded(true);
        if (expandCollapseListener != null) {
            // Without a listener only the indicator and flag change and no child rows move. The
            // current adapter position is passed as it is; the adapter's listener looks it up in
            // its flat list.
            expandCollapseListener.onParentItemExpanded(getAdapterPosition());
        }
    }

    /**
     * When the view is collapsed and toggled the expandCollapseListener parent item will be collapsed.
     * Should update the indicator accordingly based on the overridden implementation of onExpansionToggled
     * 当父项处于关闭状态，调用onExpansionToggled方法来切换此方法中界面的显示;并将其父项变量expanded设置为false
     * 如果监听存在则调用此监听函数对数据进行收缩
     */
    private void collapseView() {
        onExpansionToggled(false);
        setExpanded(false);
        if (expandCollapseListener != null) {
            expandCollapseListener.onParentItemCollapsed(getAdapterPosition());
        }
    }

    /**
     * Will apply any animations and UI changes to the indicator view.
     *
     * @param expanded true if the parent view is expanding, false if collapsing
     */
    public abstract void onExpansionToggled(boolean expanded);

    /**
     * Set the expandCollapseListener that is notified when parent views need expanding or collapsing.
     *
     * @param listener the class implementing ParentItemExpandCollapseListener.
     */
    public void setParentItemExpandCollapseListener(ParentItemExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }
}
