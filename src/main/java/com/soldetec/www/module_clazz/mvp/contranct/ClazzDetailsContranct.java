/*
 * Declares the contract for the class-details screen. The view receives one MyClazzDetailsBean,
 * the model returns it wrapped in a Result inside an Observable, and the presenter joins the two
 * through its abstract request method.
 */
package com.soldetec.www.module_clazz.mvp.contranct;

import com.soldetec.www.module_clazz.bean.MyClazzDetailsBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface ClazzDetailsContranct {

    interface ClazzDetailsView extends MvpView {
        void setClazzDetails(MyClazzDetailsBean bean);
    }

    interface ClazzDetailsModel extends BaseModel {
        Observable<Result<MyClazzDetailsBean>> getMyClazzDetails(int id);
    }

    abstract class ClazzDetailsPresenter extends BasePreaenter<ClazzDetailsView, ClazzDetailsModel> {
        public abstract void getMyClazzDetails(int id, boolean state);
    }


}
