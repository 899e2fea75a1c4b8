/*
 * Implements the class-selection model: it obtains CourseApiService from HttpManager on each call
 * and returns the getCourseSelectClass request, with no arguments and no transformation.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CourseSelectClassBean;
import com.soldetec.www.module_course.mvp.contranct.CourseSelectClassContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class CourseSelectClassModel implements CourseSelectClassContranct.CourseSelectClassModel {
    @Override
    public Observable<Result<CourseSelectClassBean>> getCourseSelectClassData() {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // The Result wrapper is passed through unchanged; unwrapping is left to the subscriber.
        return service.getCourseSelectClass();
    }
}
