/*
 * Fetches the details of one class by id through ClazzApiService from the shared HttpManager. It
 * returns the Observable without subscribing, so the presenter decides how and when it runs.
 */
package com.soldetec.www.module_clazz.mvp.model;

import com.soldetec.www.module_clazz.api.ClazzApiService;
import com.soldetec.www.module_clazz.bean.MyClazzDetailsBean;
import com.soldetec.www.module_clazz.mvp.contranct.ClazzDetailsContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class ClazzDetailsModel implements ClazzDetailsContranct.ClazzDetailsModel {

    @Override
    public Observable<Result<MyClazzDetailsBean>> getMyClazzDetails(int id) {
        return HttpManager.newInstance().getService(ClazzApiService.class).getMyClazzDetails(id);
    }
}
