/*
 * Wraps one SmartRefreshLayout to switch pull-to-refresh and load-more on and to end a load;
 * getInstance returns a new wrapper on each call.
 */
package com.wb.baselib.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新/上拉加载的统一设置
 */
public class RefreshUtils {
    private final SmartRefreshLayout mRefreshLayout;

    private RefreshUtils(SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    public static RefreshUtils getInstance(SmartRefreshLayout refreshLayout, Context context) {
        return new RefreshUtils(refreshLayout);
    }

    /**
     * 默认可以下拉刷新和上拉加载
     */
    public void defaultRefreSh() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * 一次加载结束: 结束刷新/加载动画, 还有更多时才可以上拉加载
     */
    public void isLoadData(boolean hasMore) {
        // Both animations are finished because either kind of pull may have started the load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Passing false blocks further load-more pulls until it is enabled again.
        mRefreshLayout.setEnableLoadMore(hasMore);
    }
}
