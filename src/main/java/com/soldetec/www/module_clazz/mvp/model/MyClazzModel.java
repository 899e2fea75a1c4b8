/*
 * Requests one page of the user's classes from ClazzApiService through the shared HttpManager. It
 * returns the Observable without subscribing, so the presenter runs it.
 */
package com.soldetec.www.module_clazz.mvp.model;

import com.soldetec.www.module_clazz.api.ClazzApiService;
import com.soldetec.www.module_clazz.bean.MyClazzBean;
import com.soldetec.www.module_clazz.mvp.contranct.MyClazzContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MyClazzModel implements MyClazzContranct.MyClazzModel {

    @Override
    public Observable<Result<MyClazzBean>> getMyClazz(int page) {
        return HttpManager.newInstance().getService(ClazzApiService.class).getMyClazz("", page);
    }
}
