/*
 * MVP contract for the user's learned-course list, fetched with no paging parameters. The model
 * returns Result<MyLearBean>, while the view receives List<MyLearnItem>, so the presenter unwraps
 * it.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.bean.MyLearnItem;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface MyLearnCourseContranct {
    interface MyLearnCourseView extends MvpView{
        void SuccessIndexItemData(List<MyLearnItem> list);
    }
    abstract class MyLearnCoursePresenter extends BasePreaenter<MyLearnCourseView, MyLearnCourseModel>{
        public abstract void getLearList();
    }
    interface MyLearnCourseModel extends BaseModel{
        Observable<Result<MyLearBean>> getLearList();
    }
}
