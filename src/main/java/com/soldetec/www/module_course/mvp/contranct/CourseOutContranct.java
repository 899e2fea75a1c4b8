/*
 * Contract for fetching a video playback token: the presenter takes a video id, a videoState flag
 * and a CourseInfoChildData item, and the view's SuccessBjyToken receives the token together with
 * a flag and an item of the same types.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CourseOutContranct {
    /**
     * Extends BaseView rather than MvpView, unlike most other contracts in this package.
     */
    interface CourseOutTokenView extends BaseView{
        public void SuccessBjyToken(BjyTokenData setTokenData,boolean videoState, CourseInfoChildData data);
    }

    interface CourseOutTokenModel extends BaseModel {
        /**
         * The model yields BjyTokenBean, while the view's callback takes BjyTokenData; these are
         * different types.
         */
        public Observable<Result<BjyTokenBean>> getBjyToken(String bjyId, boolean videoState);
    }

    abstract class CourseOutTokenPresenter extends BasePreaenter<CourseOutTokenView, CourseOutTokenModel> {
        public abstract void getBjyToken(String bjyId,boolean videoState,CourseInfoChildData CourseInfoChildData);
    }
}
