/*
 * Adds an onPreRequest callback that subclasses must implement alongside BaseObserver's methods.
 */
package com.wb.baselib.http.observer;

public abstract class BjyBaseObserver<T> extends BaseObserver<T> {
    /**
     * 准备请求时调用
     */
    public abstract void onPreRequest();


}
