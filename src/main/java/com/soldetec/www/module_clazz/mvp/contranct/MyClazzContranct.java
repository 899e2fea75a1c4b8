/*
 * Declares the paged class-list contract. The model returns one page as a MyClazzBean, and the
 * presenter passes the whole bean to the view along with a LoadMore flag for further pages.
 */
package com.soldetec.www.module_clazz.mvp.contranct;

import com.soldetec.www.module_clazz.bean.MyClazzBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface MyClazzContranct {

    interface MyClazzView extends MvpView {
        void setClazzList(MyClazzBean myClazzBean);
        void LoadMore(boolean b);
    }

    interface MyClazzModel extends BaseModel {
        Observable<Result<MyClazzBean>> getMyClazz(int page);
    }

    abstract class MyClazzPresenter extends BasePreaenter<MyClazzView, MyClazzModel> {
        public abstract void getMyClazz(int page);
    }


}
