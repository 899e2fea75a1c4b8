/*
 * Holds one process-wide Context, set by init and read by getContext, which returns null until
 * init has run.
 */
package com.wb.baselib.app;

import android.content.Context;

/**
 * 全局的 Application Context, 由 BaseApplication 启动时设置
 */
public class AppUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
