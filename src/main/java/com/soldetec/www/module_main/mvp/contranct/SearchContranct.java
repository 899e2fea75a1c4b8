/*
 * MVP contract for course search by keyword and page. The model returns Result<CourseItemBean>,
 * while the view receives List<IndexCourseListData> plus a LoadMore flag, so the presenter maps
 * between them.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.CourseItemBean;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContranct {

    interface SearchView extends MvpView{
        void SuccessIndexItemData(List<IndexCourseListData> list);
        void LoadMore(boolean isLoad);
    }
    abstract class SearchPresenter extends BasePreaenter<SearchView, SearchModel>{
        public abstract void getIndexItem(String keyword,int page);
    }
    interface SearchModel extends BaseModel{
        Observable<Result<CourseItemBean>> getIndexItem(String keyword,int page);
    }
}
