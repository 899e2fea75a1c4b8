package com.wb.baselib.base.mvp;

/**
 * 带多状态页面 (加载中、无网络、无数据、出错) 的 View
 */
public interface MvpView extends BaseView {
    void showLoadView();

    void NoNetWork();

    void showNoData();

    void showErrorData();
}
