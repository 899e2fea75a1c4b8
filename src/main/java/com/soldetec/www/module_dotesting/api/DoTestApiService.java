package com.soldetec.www.module_dotesting.api;

import com.soldetec.www.module_dotesting.bean.CommonTestBean;
import com.soldetec.www.module_dotesting.bean.MkBean;
import com.soldetec.www.module_dotesting.bean.MrytBean;
import com.soldetec.www.module_dotesting.bean.ZjlxBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 类描述：做题接口
 **/
public interface DoTestApiService {

    /**
     * 提交做题数据
     * @param submitData
     * @return
     */
    @FormUrlEncoded
    @POST("api/question/znst/allsubmit")
    Observable<Result> postTestData(@FieldMap Map<String, String> submitData);

    /**
     * 智能刷题
     * @param submitData
     * @return
     */
    @FormUrlEncoded
    @POST("api/question/znst")
    Observable<Result<CommonTestBean>> getCommonTest(@FieldMap Map<String, String> submitData);

    /**
     * 智能刷题重新刷题
     * @param submitData
     * @return
     */
    @FormUrlEncoded
    @POST("api/question/znst/redo_ques")
    Observable<Result<CommonTestBean>> getzNSTAgain(@FieldMap Map<String, String> submitData);

    /**
     * 再次刷题
     * @param submitData
     * @return
     * */
    @FormUrlEncoded
    @POST("api/app/again")
    Observable<Result<CommonTestBean>> getAllAgain (@FieldMap Map<String, String> submitData);
    /**错题再做*/
    @FormUrlEncoded
    @POST("api/question/error/redo")
    Observable<Result<CommonTestBean>> getErrorAgain (@FieldMap Map<String, String> submitData);

    /**收藏错题再来*/
    @FormUrlEncoded
    @POST("api/app/analyzing/redo")
    Observable<Result<ZjlxBean>> getSaveAgain (@FieldMap Map<String, String> submitData);


    /***提交收藏*/
    @FormUrlEncoded
    @POST("api/app/collection/add")
    Observable<Result> addSave (@FieldMap Map<String, String> submitData);
    /***删除收藏*/
    @FormUrlEncoded
    @POST("api/app/collection/del")
    Observable<Result> cancelSave (@FieldMap Map<String, String> submitData);

    /**
     * 查询章节列表接口
     * @param map
     */
    @FormUrlEncoded
    @POST("api/app/chapterlist")
    Observable<Result<ZjlxBean>> getZjlx(@FieldMap Map<String, String> map);
    /***
     * 模考内容页面
     * */
    @FormUrlEncoded
    @POST("api/app/lnztBegin")
    Observable<Result<MkBean>> getMkData (@FieldMap Map<String, String> submitData);
    /** 每日一题 */
    @FormUrlEncoded
    @POST("api/question/mryl")
    Observable<Result<MrytBean>> getMryt (@FieldMap Map<String, String> submitData);
}
