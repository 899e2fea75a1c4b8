/*
 * Lazy fragment owning a presenter, created in onCreate before any view or lazy layout exists and
 * detached in onDestroy, which runs after onDestroyView, so it survives view recreation.
 */
package com.wb.baselib.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wb.baselib.base.mvp.BasePreaenter;

/**
 * MVP 的懒加载 Fragment: onCreate 时创建 Presenter (在 onCreateViewLazy 之前), onDestroy 时 detach
 */
public abstract class MvpFragment<P extends BasePreaenter> extends LazyFragment {
    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onCreatePresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
