package com.wb.baselib.http.observer;

import android.content.Context;

import io.reactivex.Observer;

public abstract class CommonObserver<T> implements Observer<T> {

    public CommonObserver(Context context) {

    }

    @Override
    public void onNext(T data) {
        onResult(data);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            this.onError(e);
        } else {
            this.onError(new Throwable("未知错误"));
        }
    }

    public abstract void onResult(T data);

}
