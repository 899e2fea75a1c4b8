/*
 * Shared base for the app's activities. It keeps a static list of every live instance, added in
 * onCreate and removed in onDestroy, which AppAllExit walks to close them all. onCreate also
 * applies the status bar style from isAllImage or an earlier setStatusBarColor call, and onDestroy
 * closes the loading dialog and the RxBus subscriptions registered with the activity.
 */
package com.wb.baselib.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类: 提示、加载框、对话框、登录检查、状态栏颜色, 记录打开的页面以便全部退出.
 * onCreate 不调用 initView/setListener/processLogic, 子类在 setContentView 之后自己调用.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it spans all activities; it is touched only in onCreate, onDestroy and
     * AppAllExit.
     */
    private static final List<Activity> sActivities = new ArrayList<>();
    /**
     * Null means the status bar colour is left as the theme sets it.
     */
    private Integer mStatusBarColor;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
        Window window = getWindow();
        // A transparent status bar takes priority over any colour set with setStatusBarColor.
        if (isAllImage()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (mStatusBarColor != null) {
            window.setStatusBarColor(mStatusBarColor);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity goes away, so it does not outlive its window.
        hidLoadDiaLog();
        sActivities.remove(this);
        // 页面以自身注册 (registerRxBus(this, ...)) 的 RxBus 订阅随页面 (或其 View) 一起取消
        RxBus.getIntanceBus().unSubscribe(this);
        super.onDestroy();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void onClick(View v) {
    }

    /**
     * 页面内容是否铺到状态栏下 (透明状态栏)
     */
    public boolean isAllImage() {
        return false;
    }

    /**
     * 是否可以侧滑返回
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * 状态栏颜色, alpha (0~255) 为叠加的黑色透明度; 在 super.onCreate 之前调用
     */
    protected void setStatusBarColor(@ColorInt int color, int alpha) {
        // alpha becomes a brightness factor: alpha 0 keeps the colour and 255 gives black. For
        // example, 0xFF8800 with alpha 51 gives a = 0.8 and rgb(204, 108, 0); the result is always
        // opaque.
        float a = 1 - alpha / 255f;
        mStatusBarColor = Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(@IdRes int id) {
        // Unchecked cast: the caller's target type decides T, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

    public void showShortToast(String msg) {
        // Uses the application context, so the toast does not hold this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        showShortToast(getString(resId));
    }

    public void showLongToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showLoadDiaLog(String msg) {
        // Closing any earlier dialog first keeps at most one loading dialog per activity.
        hidLoadDiaLog();
        mLoadingDialog = StyledDialog.buildLoading(msg).show();
    }

    public void hidLoadDiaLog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        mLoadingDialog = null;
    }

    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    public void closeLoadV() {
        hidLoadDiaLog();
    }

    public void showToastMsg(String msg) {
        showShortToast(msg);
    }

    /**
     * 标题、内容、第一个按钮、第二个按钮 (为空时只有一个按钮) 的提示框
     */
    public void showMdDialog(String title, String msg, String first, String second, MyDialogListener listener) {
        // The listener is called only when a button is tapped, so it must be non-null if either
        // button can be used.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(first, (dialog, which) -> listener.onFirst());
        if (second != null && !second.isEmpty()) {
            builder.setNegativeButton(second, (dialog, which) -> listener.onSecond());
        }
        builder.show();
    }

    /**
     * 已登录返回 true; 未登录时打开登录页并返回 false
     */
    public boolean checkLogin() {
        // No stored login info counts as logged out.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return false;
        }
        return true;
    }

    /**
     * 关闭所有页面
     */
    public void AppAllExit() {
        // Iterates over a copy, since each finished activity later removes itself from sActivities
        // in onDestroy.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
