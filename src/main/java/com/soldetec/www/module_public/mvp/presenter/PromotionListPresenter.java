/*
 * Drives a promotion screen: it checks whether the user is already a promoter, signs them up,
 * fetches share data for one course and pages through the promotion course list. Each request
 * sends the model's Observable through HttpManager and registers its subscription with
 * addSubscribe. deneralizeId, mPage and mType are state shared across calls. The paging fields are
 * set by getCourseList(int) and reused by getCourseList(boolean), so the int form must run first
 * to choose the type.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.google.gson.JsonObject;
import com.soldetec.www.module_public.bean.PromotionBean;
import com.soldetec.www.module_public.bean.ShareInfo;
import com.soldetec.www.module_public.mvp.controller.PromotionListContact;
import com.soldetec.www.module_public.mvp.model.PromotionListModel;
import com.wb.baselib.bean.ListItemResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PromotionListPresenter extends PromotionListContact.APromotionListPresenter{

    /**
     * Filled from "deneralize_id" in the check response or from "id" in the sign-up response, and
     * stays 0 until one of them includes it.
     */
    private int deneralizeId;

    public PromotionListPresenter(PromotionListContact.IPromotionListView mView) {
        this.mView = mView;
        this.mModel = new PromotionListModel();
    }

    @Override
    public void checkIsBecome() {
        mView.showLoadV("");
        HttpManager.newInstance().commonRequest(mModel.checkIsBecome(), new BaseObserver<Result<JsonObject>>(){

            @Override
            public void onSuccess(Result<JsonObject> result) {
                // Only a 200 status goes on to the states and id checks.
                if(result.getStatus() == 200){
                    JsonObject obj = result.getData();
                    // A states value of 1 becomes a local failure with code 201. That takes the
                    // generic failure path: loader closed, message shown and failLoad called.
                    if(obj.has("states") && obj.get("states").getAsInt() == 1) {
                        onFail(new ApiException(201, "您的推广权限已被禁用"));
                        return;
                    }
                    if(obj.has("deneralize_id")) deneralizeId = obj.get("deneralize_id").getAsInt();
                    mView.loadPromotionInfo();
                    mView.closeLoadV();
                }
            }

            @Override
            public void onFail(ApiException ex) {
                // Code 210 opens the protocol dialog instead of showing a toast or calling
                // failLoad.
                if(ex.getErrorCode() == 210){//未成为推广员
                    mView.showProtocolDialog();
                    mView.closeLoadV();
                }else{
                    mView.closeLoadV();
                    mView.showToastMsg(ex.getMessage());
                    mView.failLoad();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void becomePromoter() {
        mView.showLoadV("");
        HttpManager.newInstance().commonRequest(mModel.becomePromoter(), new BaseObserver<Result<JsonObject>>(){

            @Override
            public void onSuccess(Result<JsonObject> result) {
                JsonObject obj = result.getData();
                // The id is stored only when present, and loadPromotionInfo runs either way.
                if(obj.has("id"))
                    deneralizeId = obj.get("id").getAsInt();
                mView.closeLoadV();
                mView.loadPromotionInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                mView.closeLoadV();
                mView.showToastMsg(ex.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getShareInfo(final PromotionBean item){
        mView.showLoadV("");
        // item is final so the success callback can pass it to share along with the server's
        // ShareInfo.
        HttpManager.newInstance().commonRequest(mModel.getShareInfo(item.getCourse_basis_id()),
                new BaseObserver<Result<ShareInfo>>(){

                    @Override
                    public void onSuccess(Result<ShareInfo> result) {
                        // The loader is not closed here: onComplete closes it, and onFail closes
                        // it on its own path.
                        mView.share(result.getData(), item);
                    }

                    @Override
                    public void onFail(ApiException ex) {
                        mView.showToastMsg(ex.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });
    }

    /**
     * Requests the protocol text and opens the protocol dialog only when the text is not empty. On
     * failure it closes the loader, shows the message and calls failLoad.
     */
    private void getPromotionProtocol(){
        HttpManager.newInstance().commonRequest(mModel.getPromotionProtocol(),
                new BaseObserver<String>(){

                    @Override
                    public void onSuccess(String protocol) {
                        // Empty text leaves the dialog unopened and the loader as it was.
                        if(!StringUtils.isEmpty(protocol)){
                            mView.showProtocolDialog();
                            mView.closeLoadV();
                        }
                    }

                    @Override
                    public void onFail(ApiException ex) {
                        mView.closeLoadV();
                        mView.showToastMsg(ex.getMessage());
                        mView.failLoad();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * mPage counts the pages loaded so far, starting at 0, and each request asks for mPage + 1.
     * mType holds the list type chosen by the last getCourseList(int).
     */
    private int mPage;
    private int mType;

    @Override
    public void getCourseList(int type) {
        mType = type;
        getCourseList(true, true, mType);
    }

    @Override
    public void getCourseList(boolean isRefresh) {
        getCourseList(false, isRefresh, mType);
    }

    /**
     * isFrist marks the initial load and only decides whether full-screen loading, error and empty
     * views are used. isRefresh resets mPage to 0 so page 1 is fetched again.
     */
    private void getCourseList(final boolean isFrist, final boolean isRefresh, int type){
        if(isRefresh){
            mPage = 0;
        }
        if(isFrist){
            mView.showLoadView();
        }
        HttpManager.newInstance().commonRequest(getListObservable(mPage + 1, type), new BaseObserver<ListItemResult<PromotionBean>>(){

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onFail(ApiException ex) {
                // Every failure ends loading with false. Only the initial load shows the error
                // layout, so a failed refresh or load-more keeps the current list on screen.
                mView.loadFinish(false);
                if(isFrist) {
                    mView.showErrorData();
                }
            }

            @Override
            public void onSuccess(ListItemResult<PromotionBean> result) {
                List<PromotionBean> list = result.getList();
                if(list != null && list.size() != 0){
                    // mPage advances only on a non-empty page, so after an empty or failed
                    // load-more the next attempt asks for the same page.
                    mPage++;
                    mView.dataSuccess(list, isRefresh);
                    // A full page of 10 signals that more may follow: 10 items allow another load,
                    // while 7 items end loading. A last page of exactly 10 leads to one more
                    // request, which returns empty and ends in the else branch.
                    mView.loadFinish(list.size() == 10);
                }else{//无数据
                    if(isFrist) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    }else{
                        mView.loadFinish(false);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * page is 1-based and the page size is fixed at 10, which matches the size check in onSuccess.
     */
    public Observable<ListItemResult<PromotionBean>> getListObservable(int page, int type) {
        return mModel.getPromotionList(type, page, 10);
    }

    private int getShareType(int course_type_id, int exercise_type){
        // Maps course type 4 to 3 and returns any other course_type_id unchanged, so 4 gives 3 and
        // 2 gives 2.
        return course_type_id == 4 ? 3 : course_type_id;
    }
}
