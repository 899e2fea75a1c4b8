/*
 * Declares the Retrofit endpoints for the testing module, each returning an RxJava Observable of
 * the shared Result wrapper around a response bean. The single GET, for the first-level
 * classification, takes no arguments. Every other call is a form-encoded POST whose map entries
 * are sent as form fields, so the caller picks the field names and values. Paths are relative and
 * resolve against the Retrofit instance's base URL.
 */
package com.soldetec.www.module_testing.api;

import com.soldetec.www.module_testing.bean.AgainBean;
import com.soldetec.www.module_testing.bean.AgainPracyiceBean;
import com.soldetec.www.module_testing.bean.ClassflyListBean;
import com.soldetec.www.module_testing.bean.ErrorMainBean;
import com.soldetec.www.module_testing.bean.PracticeBean;
import com.soldetec.www.module_testing.bean.RecordStatusBean;
import com.soldetec.www.module_testing.bean.SaveListBean;
import com.soldetec.www.module_testing.bean.SectionItemBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TestApiService {
    @GET("api/app/oneClassify")
    Observable<Result<ClassflyListBean>>getClassFlyData();
    @FormUrlEncoded
    @POST("api/app/twoClassify")
    Observable<Result<SectionItemBean>>getSectionDataf(@FieldMap Map<String,String>map);
    //知识点练习试题id
    @FormUrlEncoded
    @POST("api/app/lnztGo")
    Observable<Result<AgainPracyiceBean>>getAgainPractice(@FieldMap Map<String,String>map);
    //知识点的相关内容
    @FormUrlEncoded
    @POST("api/app/chaptercon")
    Observable<Result<AgainBean>>getAgainData(@FieldMap Map<String,String>map);
    //试题列表
    @FormUrlEncoded
    @POST("api/app/webPaper")
    Observable<Result<PracticeBean>>getPracticeListData(@FieldMap Map<String,String>map);
    //个人记录
    @FormUrlEncoded
    @POST("api/app/report")
    Observable<Result<RecordStatusBean>>getRecorsListData(@FieldMap Map<String,String>map);
    //收藏列表
    @FormUrlEncoded
    @POST("api/app/collection/list")
    Observable<Result<SaveListBean>>getSaveListData(@FieldMap Map<String,String>map);
    //错题内容
    @FormUrlEncoded
    @POST("api/question/error")
    Observable<Result<ErrorMainBean>>getErrorMainData(@FieldMap Map<String,String>map);
}
