/*
 * Declares two Retrofit form POST calls. Each takes caller-built form fields and emits the parsed
 * reply, wrapped in Result, as an RxJava Observable: CountBean for one path and MkCountBean for
 * the other.
 */
package com.soldetec.www.module_count.api;

import com.soldetec.www.module_count.bean.CountBean;
import com.soldetec.www.module_count.bean.MkCountBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：统计api
 */
public interface CountService {
    /**
     * Each map entry becomes one url-encoded body field, and Retrofit rejects null keys or values
     * in a FieldMap.
     */
    @FormUrlEncoded
    @POST("/api/question/znst/report")
    Observable<Result<CountBean>> getCountData(
            @FieldMap Map<String, String> params
    );

    /**
     * Uses the same form-field contract as getCountData; only the path and the reply type differ.
     */
    @FormUrlEncoded
    @POST("/api/app/lnztReport")
    Observable<Result<MkCountBean>> getMkCountData(
            @FieldMap Map<String, String> params
    );
}
