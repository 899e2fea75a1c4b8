/*
 * Implements the course-details model by looking up CourseApiService through HttpManager and
 * returning its getMyCourse request for the given class id unchanged.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.MyCourseBean;
import com.soldetec.www.module_course.mvp.contranct.CourseDetailsContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class CourseDetailsModule implements CourseDetailsContranct.CourseDetailsModule {
    @Override
    public Observable<Result<MyCourseBean>> getMyCourse(String courseClassId) {
        // A service is obtained on every call, so this class holds no state.
        CourseApiService courseApiService = HttpManager.newInstance().getService(CourseApiService.class);
        return courseApiService.getMyCourse(courseClassId);
    }
}
