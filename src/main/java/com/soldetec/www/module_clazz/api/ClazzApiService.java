/*
 * Declares the class-module endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable that sends one HTTP request when subscribed and emits the Result wrapper around the
 * parsed body. The paths are relative and resolve against the base URL of the Retrofit instance
 * that builds the service.
 */
package com.soldetec.www.module_clazz.api;

import com.soldetec.www.module_clazz.bean.HomeWorkBean;
import com.soldetec.www.module_clazz.bean.HomeWorkInfoBean;
import com.soldetec.www.module_clazz.bean.MyClazzBean;
import com.soldetec.www.module_clazz.bean.MyClazzDetailsBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * For getMyClazzDetails the id replaces {id} in the path, so id 12 requests
 * api/app/classGrade/id=12. The map-based calls send each map entry as a form field, and uploadJob
 * sends the map entries and the image parts as one multipart body.
 */
public interface ClazzApiService {


    /**
     * 获取我的班级
     */
    @FormUrlEncoded
    @POST("api/app/classGrade/")
    Observable<Result<MyClazzBean>> getMyClazz(@Field("class_name") String class_name, @Field("page") int page);

    /**
     * 获取我的班级详情
     */
    @GET("api/app/classGrade/id={id}")
    Observable<Result<MyClazzDetailsBean>> getMyClazzDetails(@Path("id") int id);

    /**
     * 获取作业列表
     */
    @FormUrlEncoded
    @POST("api/app/homework/homeworkList")
    Observable<Result<HomeWorkBean>> getHomeWork(@FieldMap Map<String, String> params);

    /**
     * 获取作业详情
     */
    @FormUrlEncoded
    @POST("api/app/homework/homeworkInfo")
    Observable<Result<HomeWorkInfoBean>> getHomeWorkInfo(@FieldMap Map<String, Integer>params);

    /**
     * 上传私作文件
     */
    @Multipart
    @POST("api/app/homework/uploadjob")
    Observable<Result> uploadJob(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> images);


}
