/*
 * Base RxJava observer that forwards each item to onSuccess and turns every error into an
 * ApiException for onFail; subclasses still have to supply onSubscribe and onComplete.
 */
package com.wb.baselib.http.observer;

import android.content.Context;

import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.exception.ApiErrorHelper;
import com.wb.baselib.http.exception.ApiException;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.Observer;

/**
 * 封装一层观察者
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private Context mContext;

    public BaseObserver() {
    }

    protected BaseObserver(Context context) {
        mContext = context;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ApiErrorHelper.handleCommonError(e);
        // Server statuses 202 through 205 are treated as the account being logged in on another
        // device: an RxLoginBean is posted on the RxBus, and the message is replaced before onFail
        // sees it.
        if(exception.getErrorCode() == 202 || exception.getErrorCode() == 203
                || exception.getErrorCode() == 204 || exception.getErrorCode() == 205){//账号在其他设备登录
            RxBus.getIntanceBus().post(new RxLoginBean(777));
            exception.message = "在其他设备登录";
        }
        onFail(exception);
    }

    public abstract void onFail(ApiException e);

    public abstract void onSuccess(T data);
}
