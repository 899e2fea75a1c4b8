/*
 * Router-registered screen that shows the answer analysis for a set of questions. initView reads
 * type, reId, ques_id and testType from the launching intent and asks the presenter to load them.
 * The presenter's callbacks switch the MultipleStatusView between loading, content, empty, error
 * and no-network. Loaded data is bound into CommonQuestionBankView. The answer-sheet callback
 * moves that view to the chosen answer and reports the choice to the shared AnswerSheetFragment
 * instance.
 */
package com.soldetec.www.model_analysis.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.common_dotest.call.AnswerSheetCall;
import com.soldetec.www.common_dotest.call.UserLookAnalisysCall;
import com.soldetec.www.common_dotest.call.ViewPageCall;
import com.soldetec.www.common_dotest.fragment.AnswerSheetFragment;
import com.soldetec.www.common_dotest.questionview.CommonQuestionBankView;
import com.soldetec.www.model_analysis.R;
import com.soldetec.www.model_analysis.mvp.contranct.CommonAnalysisContranct;
import com.soldetec.www.model_analysis.mvp.presenter.CommonAnalysisPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.List;

@Route(path = "/analisys/commonanalisys")
public  class CommonAnalysisActivity extends MvpActivity<CommonAnalysisPresenter> implements CommonAnalysisContranct
        .CommonAnalysisView,ViewPageCall, AnswerSheetCall, UserLookAnalisysCall {
    private MultipleStatusView  multiplestatusview;
    private String reId, type,ques_id;
    private int testType;
    private TopBarView top_tb;
    private CommonQuestionBankView commonQuestionBankView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.analysis_commont_main_layout);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // The last call wins, so the screen stays in the loading state until one of the presenter
        // callbacks switches it.
        multiplestatusview.showLoading();
        type = getIntent().getStringExtra("type");
        reId = getIntent().getStringExtra("reId");
        // When the launcher gives no testType extra, the default of 2 is used.
        testType=getIntent().getIntExtra("testType",2);
        // If the extra is missing, or reading it throws, ques_id stays null and is passed on as
        // null.
        try {
            ques_id = getIntent().getStringExtra("ques_id");
        } catch (Exception e) {
        }
        top_tb = getViewById(R.id.top_tb);
        commonQuestionBankView = getViewById(R.id.dotest_lv);
        // The request starts only after commonQuestionBankView is looked up, because SuccessData
        // binds into that field. The top bar listener is wired afterwards, in processLogic.
        mPresenter.getCommonTest(type, reId,ques_id,testType);
        processLogic(savedInstanceState);
    }

    @Override
    public void SuccessData(List<QuestionBankBean> data) {
        // The question view gets the activity's fragment manager. The status view switches to
        // content only after the data is bound.
        commonQuestionBankView.initData(data,getSupportFragmentManager(),true);
        multiplestatusview.showContent();
    }

    @Override
    protected CommonAnalysisPresenter onCreatePresenter() {
        return new CommonAnalysisPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button closes the screen. Other actions are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void showLoadV(String message) {

    }

    @Override
    public void showLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showToastMsg(String message) {

    }

    @Override
    public void lookAnasysli(boolean b) {

    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void showErrorData() {
        multiplestatusview.showError();
    }

    @Override
    public void CutCurrentViewPage(String answer) {
        commonQuestionBankView.cutCurrentQuestion(answer);
        // This uses the static AnswerSheetFragment.answerSheetFragment instance. currentPage is
        // read after cutCurrentQuestion has run, so the sheet gets whatever page the question view
        // reports at that point.
        AnswerSheetFragment.answerSheetFragment.userSelectOption(answer, commonQuestionBankView.currentPage());
    }

    @Override
    public void userPostTest() {

    }
}
