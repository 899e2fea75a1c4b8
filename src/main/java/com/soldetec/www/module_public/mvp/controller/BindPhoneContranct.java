/*
 * Declares the MVP contract for an open-id login followed by phone binding. The model returns Rx
 * observables for the login by open id, avatar and nickname, for an SMS code request to a phone,
 * and for the bind call that sends phone and code. The view has separate callbacks for login
 * success and failure, for a sent code and for a finished binding. The presenter has one method
 * for each model call.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

import io.reactivex.Observable;

public interface BindPhoneContranct {


    interface BindPhoneModel extends BaseModel {

        Observable<com.wb.baselib.bean.Result<LoginBean>> OauthsLogin(String openId, String avatar, String nickname);

        Observable<com.wb.baselib.bean.Result<SmsCodeBean>> getBindPhoneCode(String phone);

        /**
         * The bind call returns a raw Result with no payload type, so the view only gets a success
         * signal through BindPhoneSuccess.
         */
        Observable<com.wb.baselib.bean.Result> OuathBindPhone(String phone, String code);
    }


    interface BindPhoneView extends MvpView {

        /**
         * A failure carries both a message and a numeric code, letting the view tell failure kinds
         * apart.
         */
        void OauthsLoginFails(String msg, int code);

        void OauthsLoginSuccess(com.wb.baselib.bean.Result<LoginBean> loginBeanResult);

        void setData(com.wb.baselib.bean.Result<LoginBean> loginBeanResult);

        void SuccessCode(String phone,String openId);

        void SuccessLogin(com.wb.baselib.bean.Result<LoginBean> loginBeanResult);

        void BindPhoneSuccess();

    }


    abstract class BindPhonePresenter extends BasePreaenter<BindPhoneView, BindPhoneModel> {
        public abstract void OauthsLogin(String openId, String avatar, String nickname);

        public abstract void getBindPhoneCode(String phone);

        public abstract void OuathBindPhone(String phone, String code);
    }
}
