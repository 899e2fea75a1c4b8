/*
 * Switches an activity's status bar to dark icons by OR-ing the light-status-bar flag into the
 * decor view's existing UI flags.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏
 */
public class UiStatusBarUtil {

    /**
     * 浅色状态栏 (深色图标文字)
     */
    public static void statusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
