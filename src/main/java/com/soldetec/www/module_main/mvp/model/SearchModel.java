/*
 * Runs a course search by title through the same index item endpoint as IndexItemModel. Both
 * classify filters are left empty, so the title alone narrows the results.
 */
package com.soldetec.www.module_main.mvp.model;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.CourseItemBean;
import com.soldetec.www.module_main.mvp.contranct.SearchContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SearchModel implements SearchContranct.SearchModel {

    @Override
    public Observable<Result<CourseItemBean>> getIndexItem(String title, int page) {
        Map map = new HashMap();
        map.put("title",title);
        map.put("classify_id1","");
        map.put("classify_id2","");
        // Page goes out as a string, so 2 becomes "2".
        map.put("page",page+"");
        return HttpManager.newInstance().getService(MainApiService.class).getIndexItemData(map);
    }
}
