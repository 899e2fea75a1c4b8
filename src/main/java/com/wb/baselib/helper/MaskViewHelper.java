/*
 * Keeps one full-screen tinted overlay window above all activities. mMaskView doubles as the open
 * flag: open adds it at most once through the application WindowManager, and close removes it and
 * does nothing when nothing is open.
 */
package com.wb.baselib.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

/**
 * 护眼模式: 在所有页面之上盖一层半透明的暖色悬浮层 (需要悬浮窗权限)
 */
public class MaskViewHelper {
    private static final MaskViewHelper INSTANCE = new MaskViewHelper();
    private View mMaskView;

    public static MaskViewHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 打开护眼层; 没有悬浮窗权限时打开授权页面并返回 false
     */
    public boolean open(Activity activity) {
        if (mMaskView != null) {
            return true;
        }
        // Without permission it only launches the settings page for this package; open must be
        // called again after the user grants it.
        if (!Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return false;
        }
        Context app = activity.getApplicationContext();
        // Not focusable and not touchable, so touches and keys reach the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Built on the application context so the overlay holds no reference to the opening
        // activity.
        mMaskView = new View(app);
        mMaskView.setBackgroundColor(0x40FFA000);
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(mMaskView, params);
        return true;
    }

    public void close(Activity activity) {
        if (mMaskView != null) {
            ((WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mMaskView);
            mMaskView = null;
        }
    }
}
