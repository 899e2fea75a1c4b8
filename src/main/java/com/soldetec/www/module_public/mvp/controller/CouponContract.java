/*
 * Declares the coupon list contract used by CouponFragment. The model fetches a ListItemResult
 * page from a parameter map, and the view receives each page with a flag telling whether it is a
 * refresh.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.ListItemResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CouponContract  {

    interface ICouponModel extends BaseModel{
           Observable<ListItemResult<CouponBean>> getCoupon(Map<String,String> params);
    }

    interface ICouponView extends MvpView{
        void dataSuccess(List<CouponBean> couponBeans, boolean isRefresh);
        void loadFinish(boolean isSucc);
    }

    abstract class ICouponPresenter extends BasePreaenter<ICouponView , ICouponModel>{
        /**
         * CouponFragment calls the int overload first and the boolean overload only from its
         * refresh and load-more listeners, which stay disabled until a refresh result arrives.
         */
        public abstract void getCouponList(int type);
        public abstract void getCouponList(boolean isRefresh, boolean isShowLoading);
    }
}
