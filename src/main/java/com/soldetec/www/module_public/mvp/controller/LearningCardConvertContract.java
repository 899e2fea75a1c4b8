/*
 * Declares the contract for redeeming a learning card, optionally with a delivery address and a
 * chosen seller. The model has two- and three-argument convertLearningCard overloads, a
 * four-argument variant that adds a seller id, and a call for the seller list. The view can report
 * success, show a seller picker with the current choice, ask the user to choose an address, or
 * show one seller.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.SellerBean;

import io.reactivex.Observable;

import java.util.List;

public interface LearningCardConvertContract {

    interface ILearningCardConvertModel extends BaseModel {
        Observable<Result> convertLearningCard(String cardId, String examineeId);

        Observable<Result<List<SellerBean>>> getSellerList();

        Observable<Result> convertLearningCard(String cardId, String examineeId, String addressId);

        Observable<Result> convertLearningCardAndAddress(String cardId, String examineeId, String addressId, String sellerId);
    }

    interface ILearningCardConvertView extends BaseView {
        void convertSuccess();

        void showSaleDialog(List<SellerBean> sellerList, SellerBean selectedSeller);

        void needChooseAddress();

        void showSeller(SellerBean seller);
    }

    abstract class ILearningCardConvertPresenter extends BasePreaenter<ILearningCardConvertView, ILearningCardConvertModel> {

        public abstract void convertLearningCard(String cardId, String sellerId);

        public abstract void getSellerList();

        public abstract void convertLearningCard(String cardId, String sellerId, String addressId);

        public abstract void convertLearningCardAndAddress(String cardId, String sellerId, String addressId);

        /**
         * Unlike the view's showSaleDialog, this takes no arguments, so the seller list and
         * current choice it passes on must come from within the presenter.
         */
        public abstract void showSaleDialog();

        public abstract void handleSelectSeller(SellerBean sellerBean);
    }
}
