package com.wb.baselib.jptabbar;

/**
 * 底部导航栏的选择监听
 */
public interface OnTabSelectListener {

    /**
     * 切换到 index 页之后回调
     */
    void onTabSelect(int index);

    /**
     * 切换前回调，返回 true 则拦截本次切换
     */
    boolean onInterruptSelect(int index);
}
