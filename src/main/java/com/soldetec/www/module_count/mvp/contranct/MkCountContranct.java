/*
 * MVP contract for the mock-exam statistics screen: the model turns a user id and a report id into
 * a request Observable, the presenter subscribes to it, and the view gets the MkCountBean through
 * SuccessCountData.
 */
package com.soldetec.www.module_count.mvp.contranct;

import com.soldetec.www.module_count.bean.MkCountBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface MkCountContranct {
    interface MkCountModel extends BaseModel{
        Observable<Result<MkCountBean>> getMkCountData(String userId, String reportId);
    }

    interface MkCountView extends MvpView{
        void SuccessCountData(MkCountBean countBean);
    }
    abstract  class MkCountPresenter extends BasePreaenter<MkCountView,MkCountModel>{
        public abstract void getMkCountData(String userId, String reportId);
    }
}
