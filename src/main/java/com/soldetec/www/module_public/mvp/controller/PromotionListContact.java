/*
 * Declares the contract for a paged promotion list screen, split into view, model and presenter
 * parts. The model side returns Observables for list pages, promoter status, becoming a promoter,
 * protocol text and share info. The presenter base class is typed on the view and model through
 * BasePreaenter, and its abstract actions are what the screen calls. Results come back through the
 * view callbacks: list pages, load completion, a no-more notice, share data or a failure.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.google.gson.JsonObject;
import com.soldetec.www.module_public.bean.PromotionBean;
import com.soldetec.www.module_public.bean.ShareInfo;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.ListItemResult;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface PromotionListContact {

    /**
     * loadFinish and dataSuccess both carry isRefresh, so the view can tell a refresh from a
     * next-page load. failLoad and showNoMoreToast cover the error and end-of-list outcomes.
     */
    interface IPromotionListView extends MvpView {

        /**
         * 弹框
         */
        void showProtocolDialog();

        /**
         * 分享
         *
         * @param bean
         * @param promotionBean
         */
        void share(ShareInfo bean, PromotionBean promotionBean);

        /**
         * 加载完成
         */
        void loadFinish(boolean isRefresh);

        /**
         * 提示没有更多
         */
        void showNoMoreToast();

        /**
         * 列表请求数据成功
         *
         * @param data
         * @param isRefresh
         */
        void dataSuccess(List<PromotionBean> data, boolean isRefresh);

        /**
         * 重新请求推广信息
         */
        void loadPromotionInfo();

        /**
         * 请求列表失败
         */
        void failLoad();

    }

    interface IPromotionListModel extends BaseModel {

        /**
         * pageNum and pageSize choose the page, and category is passed to the request as given.
         */
        Observable<ListItemResult<PromotionBean>> getPromotionList(int pageNum,int pageSize,int category);

        Observable<Result<JsonObject>> becomePromoter();

        Observable<String>getPromotionProtocol();

        Observable<Result<JsonObject>> checkIsBecome();

        Observable<Result<ShareInfo>> getShareInfo(int id);
    }

    /**
     * The two getCourseList overloads differ only in their argument, a boolean or a page number,
     * and subclasses decide how each maps onto getPromotionList.
     */
    abstract class APromotionListPresenter extends BasePreaenter<IPromotionListView, IPromotionListModel> {

        /**
         * 获取课程
         */
        public abstract void getCourseList(boolean bl);

        /**
         * 获取课程
         */
        public abstract void getCourseList(int page);

        /**
         * 成为推广者
         */
        public abstract void becomePromoter();

        /**
         * 获取分享信息
         * @param bean
         */
        public abstract void getShareInfo(PromotionBean bean);

        /**
         * 检查是否是推广者
         */
        public abstract void checkIsBecome();
    }
}
