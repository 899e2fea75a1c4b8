/*
 * Declares the message list contract. The model fetches a PageBean keyed by one int, but the view
 * receives a List of MessageBean, so the presenter converts the page into that list. isLoadData
 * tells the view whether a load succeeded.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.PageBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.MessageBean;

import io.reactivex.Observable;

import java.util.List;

public interface MessageNotifyController {

    interface MessageNotifyModel extends BaseModel {

        Observable<com.wb.baselib.bean.Result<PageBean>> getMessage(int pageSize);
    }


    interface MessageNotifyView extends MvpView {
        void setData(List<MessageBean> listResult);

        void isLoadData(boolean isSuccess);
    }


    abstract class MessageNotifyPresenter extends BasePreaenter<MessageNotifyView, MessageNotifyModel> {

        public abstract void getMessage(int pageSize);
    }
}
