/*
 * Sends user id, classification id and status as form fields to the record list endpoint and
 * returns its Observable of Result unchanged for the caller to subscribe to.
 */
package com.soldetec.www.module_testing.mvp.model;

import com.soldetec.www.module_testing.api.TestApiService;
import com.soldetec.www.module_testing.bean.RecordStatusBean;
import com.soldetec.www.module_testing.mvp.contranct.RecordStatusContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RecordStatusModel implements RecordStatusContranct.RecordStatusModel {
    @Override
    public Observable<Result<RecordStatusBean>> getRecordListData(String user_id, String classify_id, String status) {

        // Keys follow the server field names, and each value goes into the map exactly as given,
        // including null.
        Map<String, String> pamar = new HashMap<>();
        pamar.put("user_id", user_id);
        pamar.put("classify_id", classify_id);
        pamar.put("status", status);

        return HttpManager.newInstance()
                .getService(TestApiService.class)
                .getRecorsListData(pamar);
    }
}
