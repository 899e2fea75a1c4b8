/*
 * Implements the feedback model by handing the caller's map unchanged to setFeedBack on the
 * UserHttpApiService from HttpManager. It returns that Observable for the presenter to run through
 * commonRequest.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.soldetec.www.module_usering.config.UserHttpApiService;
import com.soldetec.www.module_usering.mvp.controller.FeedBackController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class FeedBackModel implements FeedBackController.FeedBackModel {
    @Override
    public Observable<Result<FeedbackBean>> setOpinion(Map<String, String> map) {
        return HttpManager.newInstance().
                getService(UserHttpApiService.class)
                .
                setFeedBack(map);
    }
}
