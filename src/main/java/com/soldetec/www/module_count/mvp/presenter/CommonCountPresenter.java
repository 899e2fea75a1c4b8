/*
 * Runs the general report request and routes its outcome to the view. The model's Observable goes
 * through HttpManager.commonRequest together with an observer that picks one view state per
 * response: an empty report, a loaded report, or an error.
 */
package com.soldetec.www.module_count.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_count.bean.CountBean;
import com.soldetec.www.module_count.mvp.contranct.CommonCountContranct;
import com.soldetec.www.module_count.mvp.model.CommonCountModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CommonCountPresenter extends CommonCountContranct.CommonCountPresenter {
    /**
     * Each presenter creates and owns its own CommonCountModel; the view is the activity that
     * built the presenter.
     */
    public CommonCountPresenter(CommonCountContranct.CommonCountView mView) {
        this.mView = mView;
        this.mModel = new CommonCountModel();
    }

    @Override
    public void getCountData(String reportId, String isSub) {
        HttpManager.newInstance().commonRequest(mModel.getCountData(reportId, isSub), new BaseObserver<Result<CountBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<CountBean> countBeanResult) {
                Log.e("请求到了", "" + (countBeanResult.getData().getQues_data() == null ? 0 : countBeanResult.getData().getQues_data().size()));
                // A report counts as empty when ques_data is null or has size 0, and the empty
                // state is shown; a list of 3 entries goes to SuccessData instead.
                if (countBeanResult.getData().getQues_data() == null || countBeanResult.getData().getQues_data().size() == 0) {
                    //一个题都没有
                    mView.showNoData();
                } else {
                    mView.SuccessData(countBeanResult.getData());
                }

            }

            @Override
            public void onFail(ApiException e) {
                // The exception's details are not used, so every failure becomes the same error
                // state.
                mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
