/*
 * Presenter for a live-course list screen: it loads the list for a type and date and fetches Bjy
 * token data for a key. The isF flag picks how getCurrentListMain reports progress. Every entry
 * point and callback returns early when the view is null.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.LiveMianListData;
import com.soldetec.www.module_course.mvp.contranct.LiveMainContranct;
import com.soldetec.www.module_course.mvp.contranct.LiveMainContranct.LiveMainView;
import com.soldetec.www.module_course.mvp.module.LiveMainModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class LiveMainPresenter extends LiveMainContranct.LiveMainPresenter {

    public LiveMainPresenter(LiveMainView mView) {
        this.mView = mView;
        mModel = new LiveMainModel();
    }

    @Override
    public void getCurrentListMain(String type, String date, final boolean isF) {
        // Without an attached view, no request is sent at all.
        if (mView == null) {
            return;
        }
        // When isF is false, a loading dialog is shown here and closed on both outcomes, with
        // failures shown as a toast. When isF is true there is no dialog, and failures switch the
        // view to its error state.
        if (!isF) {
            mView.showLoadV("请稍等...");
        }
        HttpManager.newInstance().
                commonRequest(mModel.getCurrentListMain(type, date), new BaseObserver<LiveMianListData>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(LiveMianListData o) {
                        // Guards against a view cleared while the request was in flight.
                        if (mView == null) {
                            return;
                        }
                        if (!isF) {
                            mView.closeLoadV();
                        }
                        mView.SuccessData(o);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (mView == null) {
                            return;
                        }
                        if (!isF) {
                            mView.closeLoadV();
                            mView.showToastMsg(e.getMessage());
                        } else {
                            mView.showErrorData();
                        }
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
    public void getBjyToken(String key, final boolean isRealyO) {
        if (mView == null) {
            return;
        }
        // Unlike the list request, this always shows a loading dialog, which is closed on both
        // outcomes.
        mView.showLoadV("请求中.....");
        HttpManager.newInstance().commonRequest(mModel.getBjyToken(key, isRealyO), new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenBean> o) {
                if (mView == null) {
                    return;
                }
                mView.closeLoadV();
                // The token list is unwrapped from the result data, and isRealyO is passed back
                // unchanged, so the view gets the same flag the request was made with.
                mView.SuccessBjyToken(o.getData().getList(), isRealyO);
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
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
