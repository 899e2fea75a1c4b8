/*
 * BaseObserver with no-op onSubscribe and onComplete and an onFail that only logs, leaving
 * onSuccess as the single method to write; the Disposable is not kept.
 */
package com.wb.baselib.http.observer;

import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> extends BaseObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onFail(ApiException e) {
        Logger.e(e);
    }

    @Override
    public void onComplete() {
    }

}
