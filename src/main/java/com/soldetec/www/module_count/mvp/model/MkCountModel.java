/*
 * Builds the mock-exam statistics request from a user id and a report id, which are sent as the
 * user_id and report_id fields.
 */
package com.soldetec.www.module_count.mvp.model;

import com.soldetec.www.module_count.api.CountService;
import com.soldetec.www.module_count.bean.MkCountBean;
import com.soldetec.www.module_count.mvp.contranct.MkCountContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MkCountModel implements MkCountContranct.MkCountModel {
    @Override
    public Observable<Result<MkCountBean>> getMkCountData(String userId, String reportId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("report_id", reportId);
        // Nothing subscribes here; MkCountPresenter passes the returned Observable to
        // commonRequest.
        return HttpManager.newInstance().getService(CountService.class).getMkCountData(map);
    }
}
