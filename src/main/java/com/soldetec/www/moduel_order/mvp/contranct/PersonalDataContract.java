/*
 * Declares profile-update roles: the presenter hands a map of OkHttp RequestBody parts to the
 * model, whose Observable yields a UserBean wrapped in Result for the view.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface PersonalDataContract {
    interface PersonalDataView extends BaseView {

        // 获取个人信息
        void getInfo(UserBean user);
    }

    abstract class PersonalDataPresenter extends BasePreaenter<PersonalDataView, PersonalDataModel> {
        /**
         * Values are RequestBody rather than strings, so each entry can carry its own content
         * type, such as a file or plain text.
         */
        public abstract void setPersonal(Map<String, RequestBody> params);

    }

    interface PersonalDataModel extends BaseModel {
        Observable<Result<UserBean>> setPersonal(Map<String, RequestBody> params);
    }
}
