/*
 * Declares view, presenter and model roles for an order comment screen that only bind the types
 * together through BasePreaenter and add no methods of their own.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;

public interface OrderCommentContract {
    interface IOrderCommentView extends BaseView {

    }

    abstract class IOrderCommentPresenter extends BasePreaenter<IOrderCommentView, IOrderCommentModel> {

    }

    interface IOrderCommentModel extends BaseModel {
    }
}
