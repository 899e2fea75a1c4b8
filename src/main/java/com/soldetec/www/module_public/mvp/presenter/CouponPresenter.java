/*
 * Loads the user's coupons ten per page, filtered by coupon state, for a list view with refresh
 * and load-more. getCouponList(int) stores the filter and starts a fresh load.
 * getCouponList(boolean, boolean) then reuses mCouponType and the page counter, which advances
 * only after a page arrives.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.mvp.controller.CouponContract;
import com.soldetec.www.module_public.mvp.model.CouponModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.ListItemResult;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：优惠券
 */

public class CouponPresenter extends CouponContract.ICouponPresenter {
    /**
     * State filter sent as states. A value of -1 means no filter is sent.
     */
    private int mCouponType;
    private int page = 0;

    public CouponPresenter(CouponContract.ICouponView mView) {
        this.mView = mView;
        mModel = new CouponModel();
    }

    @Override
    public void getCouponList(int type) {
        this.mCouponType = type;
        getCouponList(true, true);
    }

    /**
     * 获取优惠券列表
     * @param refresh
     *@param showLoad
     */
    @Override
    public void getCouponList(final boolean refresh, boolean showLoad) {
        // page counts the pages already loaded, so the request asks for page + 1: page 1 after a
        // refresh, and page 3 after two pages have loaded.
        if (refresh){
            page = 0;
        }
        Map<String,String> map = new HashMap<>();
        if (mCouponType != -1){
            map.put("states",String.valueOf(mCouponType));
        }
        map.put("page",String.valueOf(page + 1));
        map.put("limit","10");
        if (showLoad){
            mView.showLoadView();
        }
        HttpManager.newInstance().commonRequest(mModel.getCoupon(map), new BaseObserver<ListItemResult<CouponBean>>(AppUtils.getContext()){

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ListItemResult<CouponBean> result) {
                List<CouponBean> list = result.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // An empty result shows the empty state only on refresh. An empty load-more still
                // goes to dataSuccess and reports loadFinish(false).
                if ((list == null || list.size() == 0) && refresh){
                    mView.showNoData();
                }else {
                    page ++;
                    mView.dataSuccess(list,refresh);
                    // A full page of 10 is taken to mean more may follow. For example, 7 items
                    // gives false.
                    mView.loadFinish(list.size() >= 10);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }
        });
    }
}
