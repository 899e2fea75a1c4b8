/*
 * Implements the discovery detail model as three pass-through requests to CourseApiService: the
 * detail page, its comments and a playback token. Only getDiscoveryDetail adds data of its own, a
 * login flag. The detail response comes back unwrapped as DiscoveryDetailBeanRes.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CommentsBean;
import com.soldetec.www.module_course.bean.response.DiscoveryDetailBeanRes;
import com.soldetec.www.module_course.mvp.contranct.DiscoveryDetailContranct;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class DiscoveryDetailModel implements DiscoveryDetailContranct.DiscoveryDetailModel {
    @Override
    public Observable<DiscoveryDetailBeanRes> getDiscoveryDetail(String goodId) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // "1" when a user is logged in, otherwise "0"
        String uid = AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null ? "1" : "0";
        // Login state is read again on each request, so a user who logs in between visits gets the
        // logged-in flag on the next load.
        return service.getDiscoveryDetail(goodId,uid);
    }

    @Override
    public Observable<ListResult<CommentsBean>> getComments(String id) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // Comments arrive as a ListResult for the given id; no paging parameter is sent.
        return service.getComments(id);
    }

    @Override
    public Observable<Result<BjyTokenData>> getBjyToken(String id, String periodId) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        return service.getBjyToken(id,periodId);
    }
}
