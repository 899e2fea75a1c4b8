/*
 * Loads one message's details by forwarding its id to HttpApiService.getMessageDetails and returns
 * that Observable.
 */
package com.soldetec.www.module_public.mvp.model;

import com.soldetec.www.module_public.bean.MessageDetailsBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.MessageDetailsController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MessageDetailsModel implements MessageDetailsController.MessageDetailsModel {
    @Override
    public Observable<Result<MessageDetailsBean>> getMessageDetails(int id) {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .getMessageDetails(id);
    }
}
