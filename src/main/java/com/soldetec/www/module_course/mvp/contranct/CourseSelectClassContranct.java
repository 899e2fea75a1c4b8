/*
 * Contract for the class-selection list: a model call with no parameters returns a
 * CourseSelectClassBean inside Result, while the view receives a list of CourseSelectClassData,
 * which is a different type from the model's payload.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.CourseSelectClassBean;
import com.soldetec.www.module_course.bean.CourseSelectClassData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CourseSelectClassContranct {
    interface CourseSelectClassView extends MvpView {
        public void SuccessData(List<CourseSelectClassData> dataList);
    }

    interface CourseSelectClassModel extends BaseModel {
        public Observable<Result<CourseSelectClassBean>> getCourseSelectClassData();
    }

    abstract class CourseSelectClassPresenter extends BasePreaenter<CourseSelectClassView, CourseSelectClassModel> {
        /**
         * Takes no arguments, so the request carries no filter from the screen.
         */
        public abstract void getCourseSelectClassData();
    }
}
