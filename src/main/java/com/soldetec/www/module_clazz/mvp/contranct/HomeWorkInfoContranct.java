/*
 * Declares the contract for a single homework item: fetching its details by id, and uploading a
 * submission as multipart form fields plus file parts. Unlike the other contracts here, its view
 * extends BaseView rather than MvpView.
 */
package com.soldetec.www.module_clazz.mvp.contranct;

import com.soldetec.www.module_clazz.bean.HomeWorkInfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface HomeWorkInfoContranct {

    interface HomeWorkInfoView extends BaseView {
        void setHomeWorkInfo(HomeWorkInfoBean bean);
        void setUploadSuccess(String msg);
    }

    interface HomeWorkInfoModel extends BaseModel {
        Observable<Result<HomeWorkInfoBean>> getHomeWorkInfo(int id);
        /**
         * The upload returns only a raw Result with no typed payload, and the presenter passes its
         * message on to the view.
         */
        Observable<Result> uploadJob(Map<String, RequestBody> map,List<MultipartBody.Part> file);
    }

    abstract class HomeWorkInfoPresenter extends BasePreaenter<HomeWorkInfoView, HomeWorkInfoModel> {
        public abstract void getHomeWorkInfo(int id);
        public abstract void uploadJob(Map<String, RequestBody> map,List<MultipartBody.Part> file);
    }


}
