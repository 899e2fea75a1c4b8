/*
 * Serves the promotion list contract by forwarding each call to HttpApiService. Calls cover the
 * paged list, promoter status, becoming a promoter, protocol text and share info. Only
 * getPromotionProtocol builds an argument of its own, from the logged-in user's token, so that
 * call needs a user to be logged in.
 */
package com.soldetec.www.module_public.mvp.model;

import com.google.gson.JsonObject;
import com.soldetec.www.module_public.bean.PromotionBean;
import com.soldetec.www.module_public.bean.ShareInfo;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.PromotionListContact;
import com.wb.baselib.bean.ListItemResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class PromotionListModel implements PromotionListContact.IPromotionListModel {

    @Override
    public Observable<Result<JsonObject>> checkIsBecome() {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .checkIsBecome();
    }

    @Override
        public Observable<String> getPromotionProtocol() {
        // The topic key is a fixed prefix joined to the current user token. It reads
        // AppLoginUserInfoUtils at call time, so each call picks up the latest token.
        String topicKey = "zywx"+
                AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken();

        return HttpManager.newInstance().getService(HttpApiService.class)
                .getPromotionProtocol(topicKey);
    }
    @Override
    public Observable<Result<ShareInfo>> getShareInfo(int id) {
        // Only the promotion id comes from the caller, while the second argument is always 1.
        return HttpManager.newInstance().getService(HttpApiService.class)
                .getShareInfo(id, 1);
    }

    @Override
    public Observable<ListItemResult<PromotionBean>> getPromotionList(int pageNum, int pageSize, int category) {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .getPromotionList(pageNum, pageSize,category);
    }

    @Override
    public Observable<Result<JsonObject>> becomePromoter() {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .becomePromoter();
    }
}
