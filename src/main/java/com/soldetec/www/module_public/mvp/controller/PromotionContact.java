/*
 * Declares the contract for becoming a promoter. The model can check whether the user already is
 * one and can submit the request, each returning a Result of a JSON object. None of the view
 * methods take data, so the presenter can only tell the view to load promotion info, show the
 * protocol dialog or report a failure.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.google.gson.JsonObject;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;

import io.reactivex.Observable;

public interface PromotionContact {

    interface IPromotionModel extends BaseModel{
         Observable<com.wb.baselib.bean.Result<JsonObject>> becomePromoter();
         Observable<com.wb.baselib.bean.Result<JsonObject>> checkIsBecome();
    }

    interface IPromotionView extends BaseView{
           void loadPromotionInfo();
           void showProtocolDialog();
           void failLoad();
    }

    abstract class APromotionPresenter extends BasePreaenter<IPromotionView , IPromotionModel>{

        public abstract void checkIsBecome();

        public abstract void becomePromoter();
    }
}
