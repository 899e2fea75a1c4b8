/*
 * Contract for submitting feedback. The presenter's setOpinion passes a string map to the model's
 * setOpinion, and the resulting Result wrapping a FeedbackBean reaches the view through setData.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 反馈意见的契约类
 */
public interface FeedBackController {

    interface FeedBackModel extends BaseModel{

        Observable<Result<FeedbackBean>> setOpinion(Map<String, String> map);
    }

    interface FeedBackView extends BaseView{

        void setData(Result<FeedbackBean> bean);
    }

    abstract class FeedBackPresenter extends BasePreaenter< FeedBackView,  FeedBackModel > {

        public abstract void setOpinion(Map<String, String> map);
    }
}
