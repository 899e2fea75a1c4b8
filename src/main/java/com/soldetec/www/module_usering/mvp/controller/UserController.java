/*
 * Contract for a request built from a map of multipart RequestBody parts. The presenter passes the
 * map to the model, whose Observable yields a Result wrapping a UserBean, and the view receives
 * that bean through getInfo.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface UserController {

    interface UserModel extends BaseModel {

        Observable<Result<UserBean>> getUserInfo(Map<String, RequestBody> map);
    }

    interface UserView extends BaseView {

        void getInfo(UserBean bean);
    }

    abstract class UserPresenter extends BasePreaenter<UserView, UserModel> {

        public abstract void getUserInfo(Map<String, RequestBody> map);
    }
}
