/*
 * Loads question lists from several server endpoints, converts each response into one shared list
 * type of QuestionBankBean, submits answer data, and adds or cancels a save on a single question.
 * getCommonTest picks a loader by TestType. Each loader builds a string parameter map, subscribes
 * to a DoTestApiService call, and on success passes the payload to a converter, which emits the
 * finished list on the emitter created in getCommonTest. Failures reach that emitter as a plain
 * Throwable that keeps only the message. The class keeps no fields; all per-request state lives in
 * the local map and the emitter passed down each call chain.
 */
package com.soldetec.www.module_dotesting.mvp.model;

import android.util.Log;

import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.common_dotest.bean.UserOptionBean;
import com.soldetec.www.common_dotest.bean.UserPostBean;
import com.soldetec.www.module_dotesting.api.DoTestApiService;
import com.soldetec.www.module_dotesting.bean.CommonTestBean;
import com.soldetec.www.module_dotesting.bean.CommonTestData;
import com.soldetec.www.module_dotesting.bean.KnowsNameBean;
import com.soldetec.www.module_dotesting.bean.MkBean;
import com.soldetec.www.module_dotesting.bean.MkData;
import com.soldetec.www.module_dotesting.bean.MkItemData;
import com.soldetec.www.module_dotesting.bean.MrytBean;
import com.soldetec.www.module_dotesting.bean.MrytQuesData;
import com.soldetec.www.module_dotesting.bean.QuesOptionBean;
import com.soldetec.www.module_dotesting.bean.ZjlxBean;
import com.soldetec.www.module_dotesting.bean.ZjlxData;
import com.soldetec.www.module_dotesting.mvp.contranct.CommonTestContranct;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.http.observer.CommonObserver;
import com.wb.baselib.utils.prase.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless, so one instance can serve overlapping requests; each request carries its own map and
 * emitter.
 */
public class CommonTestModel implements CommonTestContranct.CommonTestModel {
    @Override
    public Observable<List<QuestionBankBean>> getCommonTest(final String user_id, final String classify_id, final int TestType,final String testExt) {
        return Observable.create(new ObservableOnSubscribe<List<QuestionBankBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionBankBean>> emitter) throws Exception {
                // The meaning of classify_id depends on TestType. For example, TestType 2 sends it
                // as paper_id, TestType 8 and 11 send it as report_id, and 1, 3, 9 and 10 send it
                // as classify_id. A TestType not listed here, such as 5 or 7, calls no loader, so
                // the subscriber receives nothing at all.
                if(TestType==1){
                    getCommonData(user_id,classify_id,emitter);
                }else if(TestType==2){
                    getMkstData(user_id,classify_id,emitter);
                }else if(TestType==3){
                    // With isByReport false, only classify_id is sent and testExt is ignored.
                    getZjlxData(user_id,classify_id,testExt,false,emitter);
                }else if(TestType==4){
                    // Only user_id is used; classify_id and testExt play no part for this type.
                    getMrytData(user_id,emitter);
                }else if(TestType==6){
                    // The same endpoint as type 3, but with isByReport true: testExt goes out as
                    // report_id and classify_id is dropped. For example, testExt "r1" gives the
                    // map {user_id, report_id=r1}.
                    getZjlxData(user_id,classify_id,testExt,true,emitter);
                }
                else if(TestType==8){
                    // classify_id is passed into the report_id parameter of AllAgain and is sent
                    // under the key report_id.
                    AllAgain(user_id,classify_id,emitter);
                }else if(TestType==9){
                    ErrorAgain(user_id,classify_id,emitter);
                }else if(TestType==10){
                    SaveAgain(user_id,classify_id,emitter);
                }else if(TestType==11){
                    ZnstAgain(user_id,classify_id,emitter);
                }
            }
        });
    }

    @Override
    public Observable<Result> postTestData(final UserPostBean userPostBean, final String is_sub, final String answer_no) {
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                postData(emitter,userPostBean,is_sub,answer_no);
            }
        });
    }

    @Override
    public Observable<Result> userSaveOrCancel(int type, String quesId) {
        Map<String,String> map=new HashMap<>();
        // user_id always comes from the logged-in user, not from a parameter. This assumes
        // getUserLoginInfo() is non-null when the method is called.
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("ques_id",quesId);
        if(type==1){
            //需要取消
            return HttpManager.newInstance().getService(DoTestApiService.class).cancelSave(map);
        }
        return HttpManager.newInstance().getService(DoTestApiService.class).addSave(map);
    }

    /**
     * Runs in two stages. The parameter map is built on an io thread, then delivered on the main
     * thread, where the POST is sent through commonRequest. The result or error is forwarded to
     * resultEmitter, the emitter of postTestData's Observable.
     */
    private void postData(final ObservableEmitter<Result> resultEmitter, final UserPostBean userPostBean, final String is_sub, final String answer_no) {
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                Map<String, String> map = new HashMap<>();
                // answer_data is sent as a single JSON string of the whole answer list, not as
                // separate fields.
                map.put("answer_data", GsonUtils.newInstance().listToJson(userPostBean.getAnswer_data()));
                map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());;
                map.put("report_id", userPostBean.getReport_id());
                // is_sub and answer_no go out unchanged under the keys type and answer_time.
                map.put("type", is_sub);
                map.put("answer_time",answer_no);
                // The inner emitter emits one map and never completes; the request fires from
                // onResult when that single item arrives.
                emitter.onNext(map);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Map<String, String>>(AppUtils.getContext()) {
                    @Override
                    public void onResult(Map<String, String> map) {
                        // The request starts only after the map has been delivered on the main
                        // thread, so map building and the network call never overlap.
                        final Observable<Result> observable = HttpManager.newInstance().getService(DoTestApiService.class).postTestData(map);
                        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
                            @Override
                            public void onSuccess(Result result) {
                                // Forwards the server Result as it is; the caller must check its
                                // status fields itself.
                                resultEmitter.onNext(result);
                            }

                            @Override
                            public void onFail(ApiException e) {
                                // Logs the message, then rewraps it, so downstream only sees the
                                // text and not the ApiException type.
                                Log.e("这个是网络请求",e.getMessage());
                                resultEmitter.onError(new Throwable(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }

                            // The Disposable is dropped, so disposing the subscription to
                            // postTestData does not cancel a POST already in flight.
                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                        });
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
     * Sends classify_id from getCommonTest as report_id. The response has the same CommonTestBean
     * shape as getCommonData, so forData converts it.
     */
    private void ZnstAgain(String user_id, String report_id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("report_id",report_id);
        // This subscribes directly without setting the emitter's disposable, so disposing the
        // outer subscription leaves this request running. The same holds for every loader except
        // getZjlxData.
        HttpManager.newInstance().getService(DoTestApiService.class).getzNSTAgain(map).subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommonTestBean> commonTestBeanResult) {
                // Assumes getData() and getQues_data() are non-null; a null value throws inside
                // onSuccess before anything is emitted.
                forData(commonTestBeanResult.getData().getQues_data(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(new Throwable(e.getMessage()));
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
     * Same parameters and converter as ZnstAgain; only the endpoint differs (getAllAgain).
     */
    private void AllAgain(String user_id, String report_id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("report_id",report_id);
        HttpManager.newInstance().getService(DoTestApiService.class).getAllAgain(map).subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommonTestBean> commonTestBeanResult) {
                forData(commonTestBeanResult.getData().getQues_data(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(new Throwable(e.getMessage()));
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
     * Unlike AllAgain, this sends classify_id under its own key, then converts the CommonTestBean
     * payload through forData.
     */
    private void ErrorAgain(String user_id, String classify_id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("classify_id",classify_id);
        HttpManager.newInstance().getService(DoTestApiService.class).getErrorAgain(map).subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommonTestBean> commonTestBeanResult) {
                forData(commonTestBeanResult.getData().getQues_data(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(new Throwable(e.getMessage()));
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
     * The response is a ZjlxBean rather than a CommonTestBean, so it goes through forZjData. In
     * that path the answer time and personal count come from the server instead of fixed defaults.
     */
    private void SaveAgain(String user_id, String classify_id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("classify_id",classify_id);
        HttpManager.newInstance().getService(DoTestApiService.class).getSaveAgain(map).subscribe(new BaseObserver<Result<ZjlxBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ZjlxBean> zjlxBeanResult) {
                forZjData(zjlxBeanResult.getData().getQues_list(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(new Throwable(e.getMessage()));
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
     * The only loader that sends nothing but user_id; its payload is a MrytBean list converted by
     * forMrData.
     */
    private void getMrytData(String user_id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        HttpManager.newInstance().getService(DoTestApiService.class).getMryt(map).subscribe(new BaseObserver<Result<MrytBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MrytBean> mrytBeanResult) {
                forMrData(mrytBeanResult.getData().getQues_data(),emitter);

            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(new Throwable(e.getMessage()));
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
     * Converts each MrytQuesData into a QuestionBankBean, keeping server order, and emits the
     * whole list once at the end. If any row fails to parse, nothing is emitted.
     */
    private void forMrData(List<MrytQuesData> data, ObservableEmitter<List<QuestionBankBean>> emitter) {
        List<QuestionBankBean> list=new ArrayList<>();
        QuestionBankBean questionBankBean;
        for (MrytQuesData questionData :data){
            questionBankBean=new QuestionBankBean();
            // is_collection arrives as a string here. Integer.parseInt throws
            // NumberFormatException on null or non-numeric text, which aborts the whole list.
            questionBankBean.setIsCollect(Integer.parseInt(questionData.getIs_collection()));
            List<UserOptionBean> options = new ArrayList<>();
            // The empty-list check only skips the loop. Either way, the question gets an empty,
            // non-null options list.
            if(questionData.getQues_option()!=null&&questionData.getQues_option().size()!=0){
                for (QuesOptionBean questionBean : questionData.getQues_option()) {
                    UserOptionBean userOptionBean = new UserOptionBean();
                    userOptionBean.setOptionContext(questionBean.getContent());
                    userOptionBean.setOptionName(questionBean.getAnswer());
                    options.add(userOptionBean);
                }
            }
            // Each option pairs its answer label with its content text. For example, an option
            // with answer "A" and content "3" becomes name "A", context "3".
            questionBankBean.setUserOption(options);//选项
            questionBankBean.setQuestionModel(1);
            questionBankBean.setCorrect_rate(questionData.getCorrect_rate());
            // ques_number and ques_type must be numeric strings. Parsing "12" gives question
            // number 12L; text like "12a" throws and drops the whole batch.
            questionBankBean.setQuestionNum(Long.parseLong(questionData.getQues_number()));
            // The stem is stored both as the issue and as the stem text.
            questionBankBean.setQuestionIssue(questionData.getQues_stem()); //题目
            questionBankBean.setQuestionType(Integer.parseInt(questionData.getQues_type()));//题型
            questionBankBean.setQuestionStem(questionData.getQues_stem());
            questionBankBean.setRight_answer(questionData.getRight_answer());
            questionBankBean.setUser_answer(questionData.getUser_answer());
            questionBankBean.setFallibility(questionData.getFallibility());
            questionBankBean.setAnswer_difficulty(questionData.getQues_difficulty());
            // The answer time is fixed at "0" here, whereas forZjData takes it from the server's
            // ques_time.
            questionBankBean.setUser_dotime("0");
            questionBankBean.setRight_answer(questionData.getRight_answer());
            questionBankBean.setNumber_ques(questionData.getNumber_ques());
            questionBankBean.setQues_analysis(questionData.getQues_analysis());
            questionBankBean.setQuestId(questionData.getQues_id());
            questionBankBean.setReport_id(questionData.getReport_id());
            List<String> strings=new ArrayList<>();
            // Unlike the other converters, knows_name is set to a list on every question here,
            // empty when the server sent none.
            if(questionData.getKnows_name()!=null) for (KnowsNameBean bean:questionData.getKnows_name()){
                strings.add(bean.getName());
            }
            questionBankBean.setKnows_name(strings);
            list.add(questionBankBean);
        }
        emitter.onNext(list);
    }

    /**
     * Builds one of two mutually exclusive maps for the getZjlx endpoint. isByReport false sends
     * user_id and classify_id; true sends user_id and report_id (taken from record_id).
     */
    private void getZjlxData(String user_id,String classify_id,String record_id,boolean isByReport, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        if(!isByReport)
            map.put("classify_id",classify_id);
        if(isByReport)
            map.put("report_id",record_id);
        Observable<Result<ZjlxBean>> observable = HttpManager.newInstance().getService(DoTestApiService.class).getZjlx(map);
        observable.subscribe(new BaseObserver<Result<ZjlxBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ZjlxBean> zjlxBeanResult) {
                forZjData(zjlxBeanResult.getData().getQues_list(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(new Throwable(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // The only loader that hands its Disposable to the emitter, so disposing the outer
                // subscription cancels this request for TestType 3 and 6.
                emitter.setDisposable(d);
            }
        });
    }

    /**
     * Converts ZjlxData rows, used both by getZjlxData and by SaveAgain. It differs from forData
     * in three fields: is_collection is already an int, the answer time comes from ques_time, and
     * the attempt count comes from personal_count.
     */
    private void forZjData(List<ZjlxData> data, ObservableEmitter<List<QuestionBankBean>> emitter) {
        QuestionBankBean questionBankBean;
        List<QuestionBankBean> list=new ArrayList<>();
        for (ZjlxData questionData :data){
            questionBankBean=new QuestionBankBean();
            // No parsing is needed here, because getIs_collection() already returns a value
            // accepted by setIsCollect.
            questionBankBean.setIsCollect(questionData.getIs_collection());
            List<UserOptionBean> options = new ArrayList<>();
            // A null option list leaves options empty rather than null.
            if(questionData.getQues_option()!=null) for (QuesOptionBean questionBean : questionData.getQues_option()) {
                UserOptionBean userOptionBean = new UserOptionBean();
                userOptionBean.setOptionContext(questionBean.getContent());
                userOptionBean.setOptionName(questionBean.getAnswer());
                options.add(userOptionBean);
            }
            questionBankBean.setCorrect_rate(questionData.getCorrect_rate());
            questionBankBean.setUserOption(options);//选项
            questionBankBean.setQuestionModel(1);
            // ques_number and ques_type are still parsed from strings, so a malformed value throws
            // and nothing is emitted.
            questionBankBean.setQuestionNum(Long.parseLong(questionData.getQues_number()));
            questionBankBean.setQuestionIssue(questionData.getQues_stem()); //题目
            questionBankBean.setQuestionType(Integer.parseInt(questionData.getQues_type()));//题型
            questionBankBean.setQuestionStem(questionData.getQues_stem());
            questionBankBean.setRight_answer(questionData.getRight_answer());
            questionBankBean.setUser_answer(questionData.getUser_answer());
            questionBankBean.setFallibility(questionData.getFallibility());
            questionBankBean.setAnswer_difficulty(questionData.getQues_difficulty());
            // This keeps the server-recorded time, unlike the fixed "0" in the other converters.
            questionBankBean.setUser_dotime(questionData.getQues_time());
            questionBankBean.setRight_answer(questionData.getRight_answer());
            questionBankBean.setNumber_ques(questionData.getPersonal_count());
            questionBankBean.setQues_analysis(questionData.getQues_analysis());
            questionBankBean.setQuestId(questionData.getQues_id());
            questionBankBean.setReport_id(questionData.getReport_id());
            List<String> strings=new ArrayList<>();
            // knows_name is set only when at least one name exists. Otherwise the bean keeps
            // whatever default QuestionBankBean gives it.
            if(questionData.getKnows_name()!=null&&questionData.getKnows_name().size()!=0){
                for (KnowsNameBean bean:questionData.getKnows_name()){
                    strings.add(bean.getName());
                }
                questionBankBean.setKnows_name(strings);
            }
            list.add(questionBankBean);
        }
        emitter.onNext(list);
    }

    //获取模考试题数据
    private void getMkstData(String user_id,String record_id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        // The second argument goes out as paper_id; the map has no classify_id or report_id key.
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("paper_id",record_id);
        // The response groups questions into MkData sections, which forMkData flattens.
        HttpManager.newInstance().getService(DoTestApiService.class).getMkData(map).subscribe(new BaseObserver<Result<MkBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MkBean> commonTestBeanResult) {
                forMkData(commonTestBeanResult.getData().getList(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(new Throwable(e.getMessage()));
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
     * Flattens the sectioned response into one list, keeping section order and item order within
     * each section. For example, sections of 3 and 2 items give a list of 5, with the first
     * section's items at indices 0 to 2.
     */
    private void forMkData(List<MkData> list, ObservableEmitter<List<QuestionBankBean>> emitter) {
        List<QuestionBankBean> beanList=new ArrayList<>();
        QuestionBankBean questionBankBean;
        for(MkData mkData :list){
            // Assumes each section's getData() is non-null; a null section list throws before
            // anything is emitted.
            for(MkItemData questionData : mkData.getData()){
                questionBankBean=new QuestionBankBean();
                // is_collection is a string in MkItemData, so it is parsed as in forData and
                // throws on non-numeric text.
                questionBankBean.setIsCollect(Integer.parseInt(questionData.getIs_collection()));
                List<UserOptionBean> options = new ArrayList<>();
                if(questionData.getQues_option()!=null) for (QuesOptionBean questionBean : questionData.getQues_option()) {
                    UserOptionBean userOptionBean = new UserOptionBean();
                    userOptionBean.setOptionContext(questionBean.getContent());
                    userOptionBean.setOptionName(questionBean.getAnswer());
                    options.add(userOptionBean);
                }
                questionBankBean.setCorrect_rate(questionData.getCorrect_rate());
                questionBankBean.setUserOption(options);//选项
                questionBankBean.setQuestionModel(1);
                // Question numbers come from getNum() here, not from a ques_number field. "7"
                // parses to 7L.
                questionBankBean.setQuestionNum(Long.parseLong(questionData.getNum()));
                questionBankBean.setQuestionIssue(questionData.getQues_stem()); //题目
                questionBankBean.setQuestionType(Integer.parseInt(questionData.getQues_type()));//题型
                questionBankBean.setQuestionStem(questionData.getQues_stem());
                questionBankBean.setRight_answer(questionData.getRight_answer());
                questionBankBean.setUser_answer(questionData.getUser_answer());
                questionBankBean.setFallibility(questionData.getFallibility());
                questionBankBean.setAnswer_difficulty(questionData.getQues_difficulty());
                questionBankBean.setUser_dotime("0");
                questionBankBean.setRight_answer(questionData.getRight_answer());
                // The attempt count comes from personal_count, as in forZjData, while the answer
                // time stays at "0".
                questionBankBean.setNumber_ques(questionData.getPersonal_count());
                questionBankBean.setQues_analysis(questionData.getQues_analysis());
                questionBankBean.setQuestId(questionData.getQues_id());
                questionBankBean.setReport_id(questionData.getReport_id());
                List<String> strings=new ArrayList<>();
                if(questionData.getKnows_name()!=null&&questionData.getKnows_name().size()!=0){
                    for (KnowsNameBean bean:questionData.getKnows_name()){
                        strings.add(bean.getName());
                    }
                    questionBankBean.setKnows_name(strings);
                }
                beanList.add(questionBankBean);
            }

        }
        // Emitted once, after all sections are walked. An empty section list emits an empty list.
        emitter.onNext(beanList);
    }

    //做题课上的网络请求
    private void getCommonData(String user_id,String obj_code, final ObservableEmitter<List<QuestionBankBean>> emitter) {
        // The second parameter of getCommonData is sent under the key classify_id.
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("classify_id",obj_code);
        // A CommonTestBean response, converted by forData like the three retry loaders.
        HttpManager.newInstance().getService(DoTestApiService.class).getCommonTest(map).subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommonTestBean> commonTestBeanResult) {
                forData(commonTestBeanResult.getData().getQues_data(),emitter);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(new Throwable(e.getMessage()));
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
     * Shared converter for getCommonData, AllAgain, ErrorAgain and ZnstAgain. Each CommonTestData
     * becomes one QuestionBankBean, in server order, with the list emitted once at the end.
     */
    private void forData(List<CommonTestData> list, ObservableEmitter<List<QuestionBankBean>> emitter) {
        List<QuestionBankBean> beanList=new ArrayList<>();
        QuestionBankBean questionBankBean;
        for (CommonTestData questionData :list){
            questionBankBean=new QuestionBankBean();
            // A null or non-numeric is_collection throws NumberFormatException here and stops the
            // loop, so no list reaches the emitter.
            questionBankBean.setIsCollect(Integer.parseInt(questionData.getIs_collection()));
            List<UserOptionBean> options = new ArrayList<>();
            if(questionData.getQues_option()!=null&&questionData.getQues_option().size()!=0){
                for (QuesOptionBean questionBean : questionData.getQues_option()) {
                    UserOptionBean userOptionBean = new UserOptionBean();
                    userOptionBean.setOptionContext(questionBean.getContent());
                    userOptionBean.setOptionName(questionBean.getAnswer());
                    options.add(userOptionBean);
                }
            }
            questionBankBean.setCorrect_rate(questionData.getCorrect_rate());
            questionBankBean.setUserOption(options);//选项
            questionBankBean.setQuestionModel(1);
            // Long.parseLong requires ques_number to be an integer string. For example, "5" gives
            // 5L, while an empty string throws.
            questionBankBean.setQuestionNum(Long.parseLong(questionData.getQues_number()));
            questionBankBean.setQuestionIssue(questionData.getQues_stem()); //题目
            questionBankBean.setQuestionType(Integer.parseInt(questionData.getQues_type()));//题型
            questionBankBean.setQuestionStem(questionData.getQues_stem());
            questionBankBean.setRight_answer(questionData.getRight_answer());
            questionBankBean.setUser_answer(questionData.getUser_answer());
            questionBankBean.setFallibility(questionData.getFallibility());
            questionBankBean.setAnswer_difficulty(questionData.getQues_difficulty());
            questionBankBean.setUser_dotime("0");
            questionBankBean.setRight_answer(questionData.getRight_answer());
            // The attempt count is read from number_ques, as in forMrData, while the answer time
            // is fixed at "0".
            questionBankBean.setNumber_ques(questionData.getNumber_ques());
            questionBankBean.setQues_analysis(questionData.getQues_analysis());
            questionBankBean.setQuestId(questionData.getQues_id());
            questionBankBean.setReport_id(questionData.getReport_id());
            List<String> strings=new ArrayList<>();
            // knows_name is set only when the server sent at least one name, matching forZjData
            // and forMkData.
            if(questionData.getKnows_name()!=null&&questionData.getKnows_name().size()!=0){
                for (KnowsNameBean bean:questionData.getKnows_name()){
                    strings.add(bean.getName());
                }
                questionBankBean.setKnows_name(strings);
            }
            beanList.add(questionBankBean);
        }
        // Emits with onNext only. An empty input list still emits an empty list, and the stream is
        // never completed.
        emitter.onNext(beanList);
    }


}
