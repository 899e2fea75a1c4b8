/*
 * Contract for a paged lesson list: presenter and model both take a periods id and a page number,
 * the model returns one page as CourseItemList, and the view receives CourseItemListBean entries
 * through SuccessData.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.CourseItemList;
import com.soldetec.www.module_course.bean.CourseItemListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CourseItemContranct {
    interface CourseItemView extends MvpView {
        public void SuccessData(List<CourseItemListBean> thisId);
        public void isLoadData(boolean isLoad);
    }

    interface CourseItemModel extends BaseModel {
        /**
         * The page number is an int here; the model implementation sends it to the service as
         * text.
         */
        public Observable<Result<CourseItemList>> getItemData(String periodsId,int page);
    }

    abstract class CourseItemPresenter extends BasePreaenter<CourseItemView, CourseItemModel> {
        public abstract void getItemData(String periodsId,int page);
    }
}
