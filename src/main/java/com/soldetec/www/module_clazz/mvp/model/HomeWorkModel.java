/*
 * Turns the homework-list arguments into a string map of request values, adds the logged-in user's
 * id, and passes the map to ClazzApiService.
 */
package com.soldetec.www.module_clazz.mvp.model;

import com.soldetec.www.module_clazz.api.ClazzApiService;
import com.soldetec.www.module_clazz.bean.HomeWorkBean;
import com.soldetec.www.module_clazz.mvp.contranct.HomeWorkContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeWorkModel implements HomeWorkContranct.HomeWorkModel {

    @Override
    public Observable<Result<HomeWorkBean>> getHomeWork(int id, String name, String clazzTime, int year, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", id+"");
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        // The year argument is sent under the is_correct key. Numbers are converted with +""
        // because the map holds strings.
        map.put("is_correct", year+"");
        map.put("page", page + "");
        return HttpManager.newInstance().getService(ClazzApiService.class).getHomeWork(map);
    }

}
