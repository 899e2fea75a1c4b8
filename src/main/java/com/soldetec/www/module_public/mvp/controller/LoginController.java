/*
 * Declares the login contract. The model logs in either from a parameter map or by open id and
 * open type, and both paths yield a LoginBean Result.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.LoginBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginController {


    interface LoginModel extends BaseModel {

        Observable<com.wb.baselib.bean.Result<LoginBean>> getLogin(Map<String, String> why);

        Observable<com.wb.baselib.bean.Result<LoginBean>> OauthsLogin(String openId, String openType);
    }


    interface LoginView extends BaseView {


        /**
         * A failed open-id login hands the open id and type back to the view along with the
         * message and code, so the view can use them for a later step.
         */
        void OauthsLoginFails(String msg, int code,String openid,String openType);

        void OauthsLoginSuccess(com.wb.baselib.bean.Result<LoginBean> loginBeanResult);

        void setData(com.wb.baselib.bean.Result<LoginBean> loginBeanResult);
    }


    abstract class LoginPresenter extends BasePreaenter<LoginView, LoginModel> {
        public abstract void getLogin(Map<String, String> why);

        public abstract void OauthsLogin(String openId, String openType);
    }
}
