package com.wb.baselib;

import android.app.Application;

import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.app.AppUtils;

/**
 * 应用的 Application: 启动时设置全局 Context 与对话框
 */
public class BaseApplication extends Application {
    private static BaseApplication sIns;

    public static BaseApplication getIns() {
        return sIns;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sIns = this;
        AppUtils.init(this);
        StyledDialog.init(this);
    }
}
