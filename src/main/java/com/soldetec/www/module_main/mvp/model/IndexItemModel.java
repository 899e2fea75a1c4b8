/*
 * Builds the index screen's requests: header data for an id, and a paged course list filtered by
 * two classify ids. IndexItemPresenter subscribes to both.
 */
package com.soldetec.www.module_main.mvp.model;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.CourseItemBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.mvp.contranct.IndexItemContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class IndexItemModel implements IndexItemContranct.IndexItemModel {
    @Override
    public Observable<Result<IndexBean>> getIndexData(String id) {
        // The first argument is always the constant "2"; only the id varies between calls.
        return HttpManager.newInstance().getService(MainApiService.class).getIndexData("2",id);
    }

    @Override
    public Observable<Result<CourseItemBean>> getIndexItem(String id, String id1, String id2, int page) {
        // Same map shape as SearchModel: title stays empty so only the two classify filters narrow
        // the list, and page goes out as text.
        Map map = new HashMap();
        map.put("title","");
        map.put("classify_id1",id1);
        map.put("classify_id2",id2);
        map.put("page",page+"");
        return HttpManager.newInstance().getService(MainApiService.class).getIndexItemData(map);
    }
}
