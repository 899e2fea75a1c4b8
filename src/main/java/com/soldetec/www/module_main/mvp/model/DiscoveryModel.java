/*
 * Thin data layer for the discovery screen: each method gets a service from HttpManager and
 * returns its Observable unchanged, with no mapping, caching or threading. DiscoveryPresenter zips
 * the video and file calls for one classify id, and sends the classify list through
 * HttpManager.commonRequest.
 */
package com.soldetec.www.module_main.mvp.model;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.DiscoveryItem;
import com.soldetec.www.module_main.bean.response.DiscoveryClassifyRes;
import com.soldetec.www.module_main.mvp.contranct.DiscoveryContranct;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class DiscoveryModel implements DiscoveryContranct.DiscoveryModel {
    @Override
    public Observable<ListResult<DiscoveryItem>> getDiscoveryVideo(String classifyId) {
        return HttpManager.newInstance().getService(MainApiService.class).getDiscoveryVideo(classifyId);
    }

    @Override
    public Observable<DiscoveryClassifyRes> getDiscoveryClassifyList() {
        return HttpManager.newInstance().getService(MainApiService.class).getDicoveryClassifyList();
    }

    @Override
    public Observable<ListResult<DiscoveryItem>> getDiscoveryFile(String classifyId) {
        // Takes the same classify id as getDiscoveryVideo, so zip can pair the two results for one
        // classify.
        return HttpManager.newInstance().getService(MainApiService.class).getDiscoveryFile(classifyId);

    }
}
