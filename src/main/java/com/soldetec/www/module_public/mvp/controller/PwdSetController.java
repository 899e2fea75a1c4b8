/*
 * Declares the contract for a password-set or registration screen. The model returns Observables
 * for registration, an SMS code and a new password, and the presenter declares matching actions.
 * The view receives each outcome as a raw or typed Result.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.SigninBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

public interface PwdSetController {
    public interface PwdSetView extends BaseView {
        void getSmsCodeData(Result data);

        void getRegister(  Result<SigninBean> data);

        void getSuccMsg(Result data);
    }

    public interface PwdSetModel extends BaseModel {
        Observable<Result<SigninBean>> getRegister(Map<String,String> map);

        Observable<Result> getSmsCode(String phone,String smsType);

        Observable<Result> getNewPsd(Map<String,String> map);

    }
    /**
     * Each abstract action mirrors one model call with the same arguments. A subclass is expected
     * to pass the model's Result to the matching view callback.
     */
    public static abstract class PwdSetPresenter extends BasePreaenter<PwdSetView,PwdSetModel> {
        public abstract void getRegister(Map<String,String> data);

        public abstract void getSmsCode(String phone,String smsType);

        public abstract void getNewPsd(Map<String,String> data);
    }
}
