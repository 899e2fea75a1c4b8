/*
 * Declares the roles for paying an order through two payment channels. The presenter passes an
 * order string to the model's payZfb or payWx, each returning an Observable of a Result with
 * channel-specific payment data, and the view receives that data through SuccessZfb or SuccessWx.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface PayOrderContranct {
     interface PayOrderView extends BaseView {
         void SuccessWx(WxPayBean wxPayBean);
         void SuccessZfb(ZfbPayBean zfbPayBean);
     }
     abstract class PayOrderPresenter extends BasePreaenter<PayOrderView, PayOrderModel> {
        public abstract void payZfb(String orderString);
        public abstract void payWx( String orderString);
     }
     interface PayOrderModel extends BaseModel {
        Observable<Result<ZfbPayBean>> payZfb(String orderString);
        Observable<Result<WxPayBean>> payWx( String orderString);
     }
}
