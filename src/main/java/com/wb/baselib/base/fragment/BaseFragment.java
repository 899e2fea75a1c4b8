/*
 * Lets fragments set their layout the way an activity does: the framework onCreateView stores the
 * inflater and container, runs the one-argument hook, and returns whatever view the hook gave to
 * setContentView. Lookups go through that stored view, and onDestroyView clears it along with the
 * fields that produced it. Toast, loading-dialog and login-check helpers sit alongside.
 */
package com.wb.baselib.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;

/**
 * Fragment 基类: 子类在 onCreateView(Bundle) 中 setContentView, 再用 getViewById 取控件; 提示、加载框与登录检查
 */
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach; the toast helpers dereference it, so they fail before the fragment is
     * attached.
     */
    protected Activity mActivity;
    protected LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Valid only from here until onDestroyView, which nulls them; setContentView(int) called
        // outside that window has no inflater.
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        return contentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 页面以自身注册 (registerRxBus(this, ...)) 的 RxBus 订阅随页面 (或其 View) 一起取消
        RxBus.getIntanceBus().unSubscribe(this);
        contentView = null;
        container = null;
        inflater = null;
    }

    public void setContentView(int layoutResID) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        setContentView(inflater.inflate(layoutResID, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(@IdRes int id) {
        // Returns null instead of throwing before a layout is set or after the view is destroyed.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(@IdRes int id) {
        return (T) findViewById(id);
    }

    public void showShortToast(String msg) {
        Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showLoadDiaLog(String msg) {
        StyledDialog.buildLoading(msg).show();
    }

    public void hidLoadDiaLog() {
        StyledDialog.dismissLoading();
    }

    /**
     * 已登录返回 true; 未登录时打开登录页并返回 false
     */
    public boolean checkLogin() {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            // isAgainLogin is set to true; callers should stop their action when this returns
            // false.
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return false;
        }
        return true;
    }
}
