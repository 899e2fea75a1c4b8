/*
 * Fetches one page of messages by passing the page number straight to the main service and
 * returning its Observable; no paging state is kept here.
 */
package com.soldetec.www.module_main.mvp.model;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.mvp.contranct.MessageController;
import com.wb.baselib.bean.PageBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MessageModel implements MessageController.MessageModel {
    @Override
    public Observable<Result<PageBean>> getMessage(int page) {
        return HttpManager.newInstance().getService(MainApiService.class).getMessage(page);
    }
}
