/*
 * Ties the course-details screen together: the presenter's getMyCourse takes a course class id,
 * the model's getMyCourse returns the course wrapped in Result, and the view receives a
 * MyCourseBean through setMyCourseData.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.MyCourseBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CourseDetailsContranct {
    interface CourseDetailsView extends MvpView {
        public void setMyCourseData(MyCourseBean dataBean);
    }

    interface CourseDetailsModule extends BaseModel {
        public Observable<Result<MyCourseBean>> getMyCourse(String courseClassId);
    }

    /**
     * The generic arguments bind this presenter to exactly this view and model pair.
     */
    abstract class CourseDetailsPresenter extends BasePreaenter<CourseDetailsView, CourseDetailsModule> {
        public abstract void getMyCourse(String courseClassId);
    }
}
