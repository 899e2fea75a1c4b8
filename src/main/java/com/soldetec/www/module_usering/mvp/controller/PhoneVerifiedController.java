/*
 * Contract for phone-number checks. The presenter sends an SMS code, verifies a code or rebinds
 * the number by calling the matching model method, which returns an Observable of Result. Success
 * reaches the view through codeSendSuccess or verifySuccess.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface PhoneVerifiedController {

    //解绑或修改手机号
    int TYPE_CHANGE_PHONE = 1;

    //未验证
    int TYPE_UNREIGEST = 2;

    interface PhoneVerifiedModel extends BaseModel{

        Observable<Result> sendCode(String mobile, String smsType);

        Observable<Result> verify(String mobile, String code, String smsType);

        Observable<Result> changePhoneNumber(String mobile, String code);
    }

    interface PhoneVerifiedView extends BaseView{

        void codeSendSuccess();

        void verifySuccess();
    }

    abstract class PhoneVerifiedPresenter extends BasePreaenter<PhoneVerifiedView, PhoneVerifiedModel>{
        //发送验证码
        public abstract void sendCode(String mobile);

        //发送验证码
        public abstract void sendCode(String mobile, String smsType);

        //验证验证码
        public abstract void verify(String code, String mobile);

        /**
         * Takes mobile before code, unlike verify above, whose parameters come code first.
         */
        public abstract void changePhoneNumber(String mobile, String code);
    }
}
