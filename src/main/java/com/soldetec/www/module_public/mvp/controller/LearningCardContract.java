/*
 * Declares the contract for the learning card list. The model fetches every LearningCardBean in
 * one Result, taking no paging parameters, and the view receives the list through dataSuccess.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.LearningCardBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface LearningCardContract {

    interface ILearningCardModel extends BaseModel {

        Observable<Result<List<LearningCardBean>>> getLearningCardInfo();
    }

    interface ILearningCardView extends MvpView {
        void dataSuccess(List<LearningCardBean> data);
    }

    abstract class ILearningCardPresenter extends BasePreaenter<ILearningCardView, ILearningCardModel> {
        public abstract void getLearningCardInfo();
    }
}
