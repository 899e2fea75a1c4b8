/*
 * Builds the form parameters for two practice requests and returns the TestApiService Observables
 * directly. The caller subscribes and handles the Result wrappers itself.
 */
package com.soldetec.www.module_testing.mvp.model;

import com.soldetec.www.module_testing.api.TestApiService;
import com.soldetec.www.module_testing.bean.AgainPracyiceBean;
import com.soldetec.www.module_testing.bean.PracticeBean;
import com.soldetec.www.module_testing.mvp.contranct.PracticeItemContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PracticeItemModel implements PracticeItemContranct.PracticeItemModel{

    @Override
    public Observable<Result<PracticeBean>> getPracticeListData(String userId, String paperType, String classifyId, boolean isDiguisive, int page) {
        // All values are sent as strings in one map keyed by the server field names.
        Map<String, String> pamar_type_one = new HashMap<>();
        pamar_type_one.put("user_id",userId);
        pamar_type_one.put("paper_type",paperType);
        pamar_type_one.put("classify_id",classifyId);
        // The page number is sent as its decimal string, so page 3 becomes "3".
        pamar_type_one.put("page",page+"");

        return HttpManager.newInstance()
                .getService(TestApiService.class)
                .getPracticeListData(pamar_type_one);
    }

    @Override
    public Observable<Result<AgainPracyiceBean>> getAgainData(String classifyId, String type) {
        Map<String, String> pamar = new HashMap<>();
        // user_id is read from the current login info instead of an argument, so this call depends
        // on a signed-in user.
        pamar.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        pamar.put("classify_id", classifyId);
        pamar.put("type", type);

        return HttpManager.newInstance()
                .getService(TestApiService.class)
                .getAgainPractice(pamar);
    }


}
