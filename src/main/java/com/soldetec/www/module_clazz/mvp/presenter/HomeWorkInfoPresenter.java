/*
 * Drives the homework detail screen: it fetches one item's details and uploads a submission, each
 * through the model and HttpManager.commonRequest, and reports results to the view. Detail results
 * go to setHomeWorkInfo or a toast. Upload results first close the loading view and then show the
 * server message or the error.
 */
package com.soldetec.www.module_clazz.mvp.presenter;

import com.soldetec.www.module_clazz.bean.HomeWorkInfoBean;
import com.soldetec.www.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.soldetec.www.module_clazz.mvp.model.HomeWorkInfoModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeWorkInfoPresenter extends HomeWorkInfoContranct.HomeWorkInfoPresenter {


    /**
     * Both request methods read the view and model set here, so each presenter instance serves one
     * screen.
     */
    public HomeWorkInfoPresenter(HomeWorkInfoContranct.HomeWorkInfoView mView) {
        this.mView = mView;
        mModel = new HomeWorkInfoModel();
    }

    @Override
    public void getHomeWorkInfo(int id) {
        if (mView == null) return;
        HttpManager.newInstance().commonRequest(mModel.getHomeWorkInfo(id), new BaseObserver<Result<HomeWorkInfoBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<HomeWorkInfoBean> result) {
                if (mView == null) return;
                // A successful response without data is treated as an error and reported with a
                // fixed toast, not the no-data state.
                if (result.getData() == null) {
                    mView.showToastMsg("参数错误");
                } else {
                    mView.setHomeWorkInfo(result.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void uploadJob(Map<String, RequestBody> map,List<MultipartBody.Part> file) {
        if (mView == null) return;
        HttpManager.newInstance().commonRequest(mModel.uploadJob(map,file), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // closeLoadV runs in both outcomes, so the loading indicator is dismissed before
                // the success message or the error toast appears.
                mView.closeLoadV();
                mView.setUploadSuccess(result.getMsg());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
