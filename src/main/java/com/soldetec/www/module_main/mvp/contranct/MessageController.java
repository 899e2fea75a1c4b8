/*
 * MVP contract for a paged message list. The presenter takes a page number and the model returns
 * Observable<Result<PageBean>>. The view receives a List<MessageBean> through setData and a flag
 * through isLoadData.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.MessageBean;
import com.wb.baselib.bean.PageBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface MessageController {
    interface MessageView extends MvpView {
        void setData(List<MessageBean> list);
        void isLoadData(boolean isLoad);
    }

    abstract class MessagePresenter extends BasePreaenter<MessageView, MessageModel> {
        public abstract void getMessage(int page);
    }

    public interface MessageModel extends BaseModel {
        Observable<Result<PageBean>> getMessage(int page);
    }
}
