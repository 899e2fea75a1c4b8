/*
 * Builds the network calls for one homework item. The detail request is keyed by the item id and
 * the logged-in user's id. The submission upload forwards its multipart fields and file parts
 * unchanged to ClazzApiService.
 */
package com.soldetec.www.module_clazz.mvp.model;

import android.util.Log;

import com.soldetec.www.module_clazz.api.ClazzApiService;
import com.soldetec.www.module_clazz.bean.HomeWorkInfoBean;
import com.soldetec.www.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeWorkInfoModel implements HomeWorkInfoContranct.HomeWorkInfoModel {

    @Override
    public Observable<Result<HomeWorkInfoBean>> getHomeWorkInfo(int id) {
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        // The stored uid is a string but this map holds integers, so it is parsed here. A uid that
        // is not a decimal integer throws NumberFormatException before any request is created.
        map.put("user_id", Integer.parseInt(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid()));
        Log.e("getHomeWorkInfo: ", id + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        return HttpManager.newInstance().getService(ClazzApiService.class).getHomeWorkInfo(map);
    }

    @Override
    public Observable<Result> uploadJob(Map<String, RequestBody> map,List<MultipartBody.Part> file) {
        return HttpManager.newInstance().getService(ClazzApiService.class).uploadJob(
               map,file
        );
    }

}
