/*
 * Builds the general report request: the two arguments become form fields, which are passed to the
 * CountService call.
 */
package com.soldetec.www.module_count.mvp.model;

import android.util.Log;

import com.soldetec.www.module_count.api.CountService;
import com.soldetec.www.module_count.bean.CountBean;
import com.soldetec.www.module_count.mvp.contranct.CommonCountContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommonCountModel implements CommonCountContranct.CommonCountModel {

    @Override
    public Observable<Result<CountBean>> getCountData(String reportId, String isSub) {
        Map<String, String> map = new HashMap<>();
        map.put("report_id", reportId);
        map.put("is_sub", isSub);
        Log.e("rrrr",reportId+"--"+isSub);
        // The Observable is returned unsubscribed, so the presenter chooses when it runs and
        // handles its result.
        return HttpManager.newInstance().getService(CountService.class).getCountData(map);
    }
}
