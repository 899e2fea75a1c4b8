/*
 * View contract adding empty and error states to the base loading and toast callbacks.
 */
package com.wb.baselib.base.mvp;

/**
 * 有无数据/出错两种状态页面的 View
 */
public interface MultiStateView extends BaseView {
    void showNoData();

    void showErrorData();
}
