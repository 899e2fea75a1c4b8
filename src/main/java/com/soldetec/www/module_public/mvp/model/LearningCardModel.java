/*
 * Fetches the user's learning card list from HttpApiService.getLearningCardInfo and returns the
 * Observable unchanged.
 */
package com.soldetec.www.module_public.mvp.model;

import com.soldetec.www.module_public.bean.LearningCardBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.LearningCardContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;

public class LearningCardModel implements LearningCardContract.ILearningCardModel {
    @Override
    public Observable<Result<List<LearningCardBean>>> getLearningCardInfo() {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .getLearningCardInfo();
    }
}
