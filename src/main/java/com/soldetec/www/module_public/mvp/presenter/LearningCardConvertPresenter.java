/*
 * Redeems a learning card by code and password, optionally tied to a salesperson and a delivery
 * address. getSellerList caches the sellers, showSaleDialog shows them with the current choice,
 * and handleSelectSeller stores the pick that the two-argument convert and
 * convertLearningCardAndAddress send as the seller id. Every request shows a loading view first
 * and registers through addSubscribe, and the view is closed on completion or failure. A 208 error
 * from the two-argument convert asks the view to choose an address, after which
 * convertLearningCardAndAddress can resend with that address.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.mvp.controller.LearningCardConvertContract;
import com.soldetec.www.module_public.mvp.model.LearningCardConvertModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.SellerBean;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * description：学习卡兑换
 */

public class LearningCardConvertPresenter extends LearningCardConvertContract.ILearningCardConvertPresenter {
    private List<SellerBean> sellers;    //当前全部销售
    private SellerBean selectedSeller;  //当前选中的销售

    public LearningCardConvertPresenter(LearningCardConvertContract.ILearningCardConvertView view) {
        mView = view;
        mModel = new LearningCardConvertModel();
    }

    @Override
    public void convertLearningCard(String code, String password) {
        mView.showLoadV("请稍后...");
        // With no seller selected, the two-argument model call is used. Otherwise the selected
        // seller's id goes along as a string.
        HttpManager.newInstance().commonRequest(selectedSeller == null ? mModel.convertLearningCard(code, password)
                        : mModel.convertLearningCard(code, password, String.valueOf(selectedSeller.getId())),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        // Loading is not closed here; onComplete does that.
                        mView.convertSuccess();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A 208 also triggers address selection, but the message is still toasted
                        // and the loading view still closed.
                        if (e.getErrorCode() == 208){
                            mView.needChooseAddress();
                        }
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });

    }

    /**
     * Uses the seller string given by the caller and ignores selectedSeller.
     */
    @Override
    public void convertLearningCard(String code, String password,String seller) {
        mView.showLoadV("请稍后...");
        HttpManager.newInstance().commonRequest(mModel.convertLearningCard(code, password,seller),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        mView.convertSuccess();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Unlike the two-argument form, a 208 here is only toasted.
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });
    }

    @Override
    public void convertLearningCardAndAddress(String code, String password, String addressId) {
        mView.showLoadV("请稍后...");
        // When no seller was chosen, a null seller id is passed instead of switching to another
        // model call.
        HttpManager.newInstance().commonRequest(mModel.convertLearningCardAndAddress(code, password, addressId,
                        selectedSeller == null ? null : String.valueOf(selectedSeller.getId())),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        mView.convertSuccess();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });
    }

    @Override
    public void handleSelectSeller(SellerBean seller) {
        // Passing null clears the choice, so later conversions go without a seller.
        selectedSeller = seller;
    }

    @Override
    public void getSellerList() {
        mView.showLoadV("请稍后...");
        HttpManager.newInstance().commonRequest(mModel.getSellerList(), new BaseObserver<Result<List<SellerBean>>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(Result<List<SellerBean>> result) {
                // Only caches the list. Nothing is shown until showSaleDialog is called.
                sellers = result.getData();
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void showSaleDialog() {
        // Does nothing until getSellerList has stored a list. An empty list is still passed to the
        // dialog.
        if (sellers != null){
            mView.showSaleDialog(sellers,selectedSeller);
        }
    }
}
