/*
 * MVP contract for the general report screen: the model returns the report request as an
 * Observable, the presenter subscribes to it, and the view receives the resulting CountBean
 * through SuccessData.
 */
package com.soldetec.www.module_count.mvp.contranct;

import com.soldetec.www.module_count.bean.CountBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CommonCountContranct {
    interface CommonCountModel extends BaseModel{
        Observable<Result<CountBean>> getCountData(String reportId, String isSub);
    }

    interface CommonCountView extends MvpView{
        void SuccessData(CountBean countBean);
    }
    abstract  class CommonCountPresenter extends BasePreaenter<CommonCountView,CommonCountModel>{
        public abstract void getCountData(String reportId, String isSub);
    }
}
