/*
 * Checks promoter status and signs the user up for a promotion view. checkIsBecome sends a
 * disabled account or a not-yet-promoter reply into onFail. There, code 210 opens the protocol
 * dialog, and any other code shows a toast and calls failLoad. becomePromoter stores the new id
 * and asks the view to load promotion info. Both methods register their subscriptions through
 * addSubscribe.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.google.gson.JsonObject;
import com.soldetec.www.module_public.mvp.controller.PromotionContact;
import com.soldetec.www.module_public.mvp.model.PromotionModel;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class PromotionPresenter extends PromotionContact.APromotionPresenter{

    /**
     * Set from "deneralize_id" on a successful check or from "id" after sign-up, and stays 0 until
     * then.
     */
    private int deneralizeId;

    public PromotionPresenter(PromotionContact.IPromotionView mView) {
        this.mView = mView;
        this.mModel = new PromotionModel();
    }

    @Override
    public void checkIsBecome() {
        mView.showLoadV("");
        HttpManager.newInstance().commonRequest(mModel.checkIsBecome(), new BaseObserver<Result<JsonObject>>(){

            @Override
            public void onSuccess(Result<JsonObject> result) {
                // Only a 200 status goes on to the states and id checks.
                if(result.getStatus() == 200){
                    JsonObject obj = result.getData();
                    if(obj.has("states") && obj.get("states").getAsInt() == 1) {
                        // Calling onFail directly with code 201 reuses the non-210 branch: loader
                        // closed, message shown and failLoad called.
                        onFail(new ApiException(201, "您的推广权限已被禁用"));
                        return;
                    }
                    if(obj.has("deneralize_id")) deneralizeId = obj.get("deneralize_id").getAsInt();
                    // Here loadPromotionInfo runs before the loader closes, while becomePromoter
                    // closes the loader first.
                    mView.loadPromotionInfo();
                    mView.closeLoadV();
                }
            }

            @Override
            public void onFail(ApiException ex) {
                if(ex.getErrorCode() == 210){//未成为推广员
                    // The protocol dialog opens before the loader closes, and this code gets no
                    // toast or failLoad.
                    mView.showProtocolDialog();
                    mView.closeLoadV();
                }else{
                    mView.closeLoadV();
                    mView.showToastMsg(ex.getMessage());
                    mView.failLoad();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void becomePromoter() {
        mView.showLoadV("");
        HttpManager.newInstance().commonRequest(mModel.becomePromoter(), new BaseObserver<Result<JsonObject>>(){

            @Override
            public void onSuccess(Result<JsonObject> result) {
                JsonObject obj = result.getData();
                // The id is stored only when "id" is present, and loadPromotionInfo is called
                // either way.
                if(obj.has("id"))
                    deneralizeId = obj.get("id").getAsInt();
                mView.closeLoadV();
                mView.loadPromotionInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                mView.closeLoadV();
                // A failed sign-up only shows the message and does not call failLoad, unlike a
                // failed check.
                mView.showToastMsg(ex.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
