/*
 * Observer that passes each item to onResult and reports errors to onFail as an ApiException,
 * which is only logged unless overridden; the context argument is not stored.
 */
package com.wb.baselib.http.observer;

import android.content.Context;

import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.http.exception.ApiErrorHelper;
import com.wb.baselib.http.exception.ApiException;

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
        // Throwables that are not Exceptions, such as Errors, are replaced by a generic Throwable,
        // which handleCommonError maps to UNKNOWN (1000).
        if (e instanceof Exception) {
            onFail(ApiErrorHelper.handleCommonError(e));
        } else {
            onFail(ApiErrorHelper.handleCommonError(new Throwable("未知错误")));
        }
    }

    /**
     * 请求失败, 默认只记录
     */
    public void onFail(ApiException e) {
        Logger.e(e);
    }

    public abstract void onResult(T data);

}
