package com.wb.baselib.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP 的 Presenter: 持有 View 与 Model, 收集请求的订阅, 页面销毁时 detach 取消订阅并放开 View
 */
public abstract class BasePreaenter<V, M> {
    protected V mView;
    protected M mModel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void detach() {
        mDisposables.clear();
        mView = null;
    }
}
