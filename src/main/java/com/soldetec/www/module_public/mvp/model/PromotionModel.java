/*
 * Forwards the promoter status check and the become-promoter request to HttpApiService. These are
 * the same two calls PromotionListModel makes.
 */
package com.soldetec.www.module_public.mvp.model;

import com.google.gson.JsonObject;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.PromotionContact;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class PromotionModel implements PromotionContact.IPromotionModel {

    @Override
    public Observable<Result<JsonObject>> checkIsBecome() {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .checkIsBecome();
    }

    @Override
    public Observable<Result<JsonObject>> becomePromoter() {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .becomePromoter();
    }
}
