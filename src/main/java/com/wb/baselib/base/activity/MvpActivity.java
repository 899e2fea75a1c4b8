/*
 * Binds a presenter to the activity lifecycle: onCreate obtains it from the subclass factory and
 * then runs the setup hooks, and onDestroy detaches it before the base teardown.
 */
package com.wb.baselib.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wb.baselib.base.mvp.BasePreaenter;

/**
 * MVP 的 Activity: onCreate 先创建 Presenter, 再依次调用 initView、setListener、processLogic; 销毁时 detach Presenter
 */
public abstract class MvpActivity<P extends BasePreaenter> extends BaseActivity {
    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initView so the setup hooks can already use mPresenter.
        mPresenter = onCreatePresenter();
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
