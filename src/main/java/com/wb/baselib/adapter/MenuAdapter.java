/*
 * Describes the tabs of a filter-style drop-down menu: how many tabs there are, each tab's title,
 * the view built into a given container for each tab, and a bottom margin that limits the pop-up
 * height. Implementations report title changes through OnTitleChangeListener so the tab text can
 * be updated after a choice.
 */
package com.wb.baselib.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {


    /**
     * 返回tab的个数
     *
     * @return
     */
    int getMenuCount();


    /**
     * 返回tab标题
     *
     * @param position
     * @return
     */
    String getMenuTitle(int position);

    /**
     * 生成对应筛选视图
     *
     * @param position
     * @param parentContainer
     * @return
     */
    View getView(int position, FrameLayout parentContainer);


    /**
     * 下边距，用于控制弹窗的高度
     *
     * @param position
     * @return
     */
    int getBottomMargin(int position);

    /**
     * 监听标题变化，用于更新tab标题文字
     *
     * @param listener
     */
    void setOnTitleChangeListener(OnTitleChangeListener listener);

    /**
     * 标题变化监听
     */
    interface OnTitleChangeListener {
        void onTitleChanged(int position, String title);
    }

}
