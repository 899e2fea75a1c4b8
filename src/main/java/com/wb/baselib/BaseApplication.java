package com.wb.baselib;

import android.app.Application;

import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.app.AppUtils;

import cn.jiguang.share.android.api.JShareInterface;

/**
 * 应用的 Application: 启动时设置全局 Context、对话框与分享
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
        JShareInterface.init(this);
    }
}
