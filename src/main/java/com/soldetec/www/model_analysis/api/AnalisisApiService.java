package com.soldetec.www.model_analysis.api;

import com.soldetec.www.model_analysis.bean.CommonTestBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *  解析模块后台api
 */

public interface AnalisisApiService {

    /**
     * 综合诊断
     * @param map
     * @return
     */
    @POST("api/question/znst/analysis")
    @FormUrlEncoded
    Observable<Result<CommonTestBean>> getCommonTest(@FieldMap Map<String, String> map);
    /**
     * 错题解析
     * @param map
     * @return
     */
    @POST("api/question/error/analysis")
    @FormUrlEncoded
    Observable<Result<CommonTestBean>> getErrorListData(@FieldMap Map<String, String> map);

    /**
     * 保存的解析
     * @param map
     * @return
     */
    @POST("api/app/analyzing/list")
    @FormUrlEncoded
    Observable<Result<CommonTestBean>> getSaveAnalisyData(@FieldMap Map<String, String> map);
}
