package com.wb.baselib.base.mvp;

/**
 * MVP 的 View: 加载框与提示
 */
public interface BaseView {
    void showLoadV(String msg);

    void closeLoadV();

    void showToastMsg(String msg);
}
