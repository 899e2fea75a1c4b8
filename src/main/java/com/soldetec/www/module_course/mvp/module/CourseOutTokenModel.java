/*
 * Implements the video token model by returning CourseApiService.getBjyVideoToken for the given
 * id.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_course.mvp.contranct.CourseOutContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class CourseOutTokenModel implements CourseOutContranct.CourseOutTokenModel {
    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String bjyId, boolean videoState) {
        // The service is looked up on each call through HttpManager, so no client is cached in
        // this class.
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        return service.getBjyVideoToken(bjyId);
    }


}
