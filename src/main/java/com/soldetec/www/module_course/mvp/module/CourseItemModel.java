/*
 * Implements the lesson-list model by fetching one page for a periods id from
 * CourseApiService.getCourseList.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CourseItemList;
import com.soldetec.www.module_course.mvp.contranct.CourseItemContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class CourseItemModel implements CourseItemContranct.CourseItemModel {
    @Override
    public Observable<Result<CourseItemList>> getItemData(String periodsId,int pageNum) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // The int page is converted to its decimal text because the service takes a string, e.g. 2
        // becomes "2".
        return service.getCourseList(periodsId,pageNum+"");
    }
}
