/*
 * Returns the Observable for the learning list from the main service. The request carries no
 * arguments, so no paging or filtering is chosen in this class.
 */
package com.soldetec.www.module_main.mvp.model;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.mvp.contranct.MyLearnCourseContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MyLearModel implements MyLearnCourseContranct.MyLearnCourseModel{
    @Override
    public Observable<Result<MyLearBean>> getLearList() {
        return HttpManager.newInstance().getService(MainApiService.class).getMyLearList();
    }
}
