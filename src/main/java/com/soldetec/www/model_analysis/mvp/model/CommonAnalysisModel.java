/*
 * Fetches analysis questions from one of three endpoints and turns them into QuestionBankBean
 * objects for the analysis screen. getCommonTest wraps the work in Observable.create, so each
 * subscription starts a new request. getCommonData picks the request from testType. Each request's
 * observer either passes the response to forData, which emits the converted list on the emitter,
 * or sends the ApiException to emitter.onError. The error and saved requests take the user id from
 * the logged-in user's info.
 */
package com.soldetec.www.model_analysis.mvp.model;

import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.common_dotest.bean.UserOptionBean;
import com.soldetec.www.model_analysis.api.AnalisisApiService;
import com.soldetec.www.model_analysis.bean.CommonTestBean;
import com.soldetec.www.model_analysis.bean.CommonTestData;
import com.soldetec.www.model_analysis.bean.KnowsNameBean;
import com.soldetec.www.model_analysis.bean.QuesOptionBean;
import com.soldetec.www.model_analysis.config.TestTypeConfig;
import com.soldetec.www.model_analysis.mvp.contranct.CommonAnalysisContranct;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综合解析
 */
public class CommonAnalysisModel implements CommonAnalysisContranct.CommonAnalysisModel {

    @Override
    public Observable<List<QuestionBankBean>> getCommonTest(final String analysitype, final String report_id, final String ques_id, final int testType) {
        return Observable.create(new ObservableOnSubscribe<List<QuestionBankBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionBankBean>> emitter) throws Exception {
                getCommonData(analysitype, report_id, ques_id,testType,emitter);
            }
        });
    }

    /**
     * Chooses by testType: ERRORTEST (5) goes to the error endpoint and SAVETEST (6) to the saved
     * endpoint. Every other value, including ZNST through MRYT (1 to 4), goes to the comprehensive
     * endpoint; for example, testType 2 sends report_id plus any non-empty type and ques_id to
     * api/question/znst/analysis.
     */
    private void getCommonData(String analysitype, String report_id, String ques_id,int testType,ObservableEmitter<List<QuestionBankBean>> emitter) {
        if (TestTypeConfig.ERRORTEST==testType){
            errorAnalisy(analysitype,report_id,emitter);
        }else if(TestTypeConfig.SAVETEST==testType){
            saveAnalisy(report_id,emitter);
        } else {
            commontAnalisy(analysitype, report_id, ques_id,testType,emitter);
        }
    }

    /**
     * Requests saved analyses, sending the report_id from getCommonData under the key classify_id
     * together with the logged-in user's id.
     */
    private void saveAnalisy(String classify_id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("classify_id", classify_id);
        // On success the question list goes to forData; on failure the stream ends with the
        // ApiException through emitter.onError.
        HttpManager.newInstance().getService(AnalisisApiService.class).getSaveAnalisyData(map).subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommonTestBean> commonTestBeanResult) {
                forData(commonTestBeanResult.getData().getQues_data(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 错题解析
     * @param analysisType
     * @param report_id
     * @param emitter
     */
    private void errorAnalisy(String analysisType, String report_id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        // Builds the same request as saveAnalisy, user_id plus report_id under classify_id, but
        // posts it to the error-analysis endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("classify_id", report_id);
        HttpManager.newInstance().getService(AnalisisApiService.class).getErrorListData(map).subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommonTestBean> simulateTestBeanResult) {
                forData(simulateTestBeanResult.getData().getQues_data(),emitter);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(e);
            }

        });

    }

    /**
     * report_id is always put, while type and ques_id are added only when non-null and non-empty;
     * for example, type "" with ques_id null sends just report_id.
     */
    private void commontAnalisy(String analysitype, String report_id, String ques_id,int testType,final ObservableEmitter<List<QuestionBankBean>> emitter) {
        Map<String, String> map = new HashMap<>();
        map.put("report_id", report_id);
        if ((analysitype != null) && (!analysitype.equals(""))) {
            map.put("type", analysitype);
        }
        if ((ques_id != null) && (!ques_id.equals(""))) {
            map.put("ques_id", ques_id);
        }

        HttpManager.newInstance().getService(AnalisisApiService.class).getCommonTest(map).subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommonTestBean> commonTestBeanResult) {
                forData(commonTestBeanResult.getData().getQues_data(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Builds one QuestionBankBean for each entry, in order, and emits the whole list once through
     * onNext. It expects a non-null list, and an empty list emits an empty result.
     */
    private void forData(List<CommonTestData> ques_data, ObservableEmitter<List<QuestionBankBean>> emitter) {
        List<QuestionBankBean> quesBeans = new ArrayList<>();
        for (CommonTestData commonTestData:ques_data){
            QuestionBankBean questionBankBean =new QuestionBankBean();
            // Integer.parseInt has no fallback here, so a null or non-numeric is_collection throws
            // NumberFormatException out of forData.
            questionBankBean.setIsCollect(Integer.parseInt(commonTestData.getIs_collection()));
            //option:ABCD
            List<UserOptionBean> userOptionBeans = new ArrayList<>();
            // A null option list leaves the question with an empty option list, not null.
            if(commonTestData.getQues_option()!=null) for (QuesOptionBean optionBean : commonTestData.getQues_option()){
                UserOptionBean userOptionBean =new UserOptionBean();
                userOptionBean.setOptionContext(optionBean.getContent());
                userOptionBean.setOptionName(optionBean.getAnswer());
                userOptionBeans.add(userOptionBean);
            }
            questionBankBean.setUserOption(userOptionBeans);
            //模块
            questionBankBean.setQuestionModel(1);

            // The question number falls back to 1 on any exception; for example "7" gives 7, but
            // null or "7a" gives 1.
            try {
                questionBankBean.setQuestionNum(Long.parseLong(commonTestData.getNumber_ques()));
            }catch (Exception e){
                questionBankBean.setQuestionNum(1l);
            }

            // The same stem text is stored both as the issue and, further down, as the stem.
            questionBankBean.setQuestionIssue(commonTestData.getQues_stem());
            // ques_type is parsed with no fallback, so it must be an integer string.
            questionBankBean.setQuestionType(Integer.parseInt(commonTestData.getQues_type()));
            questionBankBean.setQuestionStem(commonTestData.getQues_stem());
            questionBankBean.setCorrect_rate(commonTestData.getCorrect_rate());
            questionBankBean.setRight_answer(commonTestData.getRight_answer());
            questionBankBean.setUser_answer(commonTestData.getUser_answer());
            questionBankBean.setFallibility(commonTestData.getFallibility());
            questionBankBean.setAnswer_difficulty(commonTestData.getQues_difficulty());
            // The time spent is always set to "0" for analysis entries.
            questionBankBean.setUser_dotime("0");
            questionBankBean.setRight_answer(commonTestData.getRight_answer());
            questionBankBean.setNumber_ques(commonTestData.getNumber_ques());
            questionBankBean.setQues_analysis(commonTestData.getQues_analysis());
            questionBankBean.setQuestId(commonTestData.getQues_id());
            questionBankBean.setReport_id(commonTestData.getReport_id());
            List<String> knows_names=new ArrayList<>();
            // Only the names are kept; a null knowledge list gives an empty name list.
            if(commonTestData.getKnows_name()!=null) for(KnowsNameBean knowsNameBean:commonTestData.getKnows_name()){
                knows_names.add(knowsNameBean.getName());
            }
            questionBankBean.setKnows_name(knows_names);
            quesBeans.add(questionBankBean);
        }
        emitter.onNext(quesBeans);
    }
}
