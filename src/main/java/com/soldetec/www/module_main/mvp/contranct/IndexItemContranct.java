/*
 * MVP contract for the home course list. Both presenter methods take the same parameters as their
 * model counterparts, and the model answers with Result-wrapped Observables. The view gets
 * List<IndexCourseListData> rather than the model's CourseItemBean, so the presenter unwraps and
 * maps the result.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.CourseItemBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface IndexItemContranct {
    interface IndexItemView extends MvpView{
        void SuccessIndexItemData(List<IndexCourseListData> list);
        void SuccessIndexData(IndexBean indexData);
        /**
         * LoadMore passes the view a flag saying whether further loading applies.
         */
        void LoadMore(boolean isLoad);
    }
    abstract class IndexItemPresenter extends BasePreaenter<IndexItemView, IndexItemModel>{
        public abstract  void getIndexItem(String keyword,String sort,String classfly,int type);
        public abstract  void getIndexData(String type);
    }
    interface IndexItemModel extends BaseModel{
        Observable<Result<CourseItemBean>> getIndexItem(String keyword,String sort,String classfly,int type);
        Observable<Result<IndexBean>> getIndexData(String type);
    }
}
