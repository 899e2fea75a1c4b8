/*
 * Declares the contract for one message's details. The presenter takes a message id, the model
 * fetches a MessageDetailsBean Result for it, and the view receives the bean itself through
 * setData, not the Result.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.MessageDetailsBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface MessageDetailsController {

    interface MessageDetailsModel extends BaseModel{
        Observable<Result<MessageDetailsBean>> getMessageDetails(int id);
    }

    interface MessageDetailsView extends BaseView{
        void setData(MessageDetailsBean messageDetailsBean);
    }

    abstract class MessageDetailsPresenter extends BasePreaenter<MessageDetailsView,MessageDetailsModel>{

        public abstract void getMessageDetails(int messageId);
    }
}
