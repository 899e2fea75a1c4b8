/*
 * Runs a practice session. initView asks the presenter for questions of the chosen type, and
 * SuccessData hands them to CommonQuestionBankView and starts the clock. The collect button sends
 * the current question's flag to the presenter, and SuccessSave updates that question and the
 * label. Submitting counts unanswered questions, asks for confirmation if any remain, and posts
 * every answer with the elapsed seconds; going back posts with "2" instead of "1". SuccessPostTest
 * opens the report only for "1", and it always finishes the page.
 */
package com.soldetec.www.module_dotesting.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.common_dotest.bean.UserPostBean;
import com.soldetec.www.common_dotest.call.AnswerSheetCall;
import com.soldetec.www.common_dotest.call.UserLookAnalisysCall;
import com.soldetec.www.common_dotest.call.ViewPageCall;
import com.soldetec.www.common_dotest.fragment.AnswerSheetFragment;
import com.soldetec.www.common_dotest.questionview.CommonQuestionBankView;
import com.soldetec.www.module_dotesting.R;
import com.soldetec.www.module_dotesting.config.TestTypeConfig;
import com.soldetec.www.module_dotesting.mvp.contranct.CommonTestContranct;
import com.soldetec.www.module_dotesting.mvp.presenter.CommonTestPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.List;

/**
 * 做题页：按 testType 载题（CommonTestModel），作答、收藏、交卷；交卷后打开报告（模考 /count/mkcount，其余 /count/commoncount）。
 * 返回时保存进度（type=2）后离开。
 */
@Route(path = "/dotesting/test")
public class CommonTestActivity extends MvpActivity<CommonTestPresenter> implements CommonTestContranct.CommonTestView,
        ViewPageCall, AnswerSheetCall, UserLookAnalisysCall {
    private MultipleStatusView multiplestatusview;
    private TopBarView top_tb;
    private CommonQuestionBankView commonQuestionBankView;
    private TextView collect_tv;
    /**
     * Null until SuccessData runs. userPostTest and onBackPressed use this to tell a loaded
     * session from one still loading.
     */
    private List<QuestionBankBean> questions;
    private int testType;
    /**
     * elapsedRealtime is monotonic, so changing the wall clock during the session does not affect
     * the duration that is sent.
     */
    private long startTime;
    /**
     * Remembers which question a collect request was for, because SuccessSave arrives later and
     * the user may have paged away by then.
     */
    private QuestionBankBean collectQuestion;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.dotest_commontest_layout);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        top_tb = getViewById(R.id.top_tb);
        commonQuestionBankView = getViewById(R.id.dotest_lv);
        collect_tv = getViewById(R.id.collect_tv);
        top_tb.getCenterTextView().setText(getIntent().getStringExtra("testTypeName"));
        // Falls back to TestTypeConfig.ZNST when no type is passed. The same value later chooses
        // the report route.
        testType = getIntent().getIntExtra("testType", TestTypeConfig.ZNST);
        multiplestatusview.showLoading();
        // The classId and testExt extras go straight to the presenter. The result comes back
        // through SuccessData or one of the status callbacks below.
        mPresenter.getCommonTest(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(),
                getIntent().getStringExtra("classId"), testType, getIntent().getStringExtra("testExt"));
    }

    @Override
    protected CommonTestPresenter onCreatePresenter() {
        return new CommonTestPresenter(this);
    }

    @Override
    protected void setListener() {
        top_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    // Sends the title-bar back button through onBackPressed, so it saves progress
                    // the same way the system back key does.
                    onBackPressed();
                }
            }
        });
        collect_tv.setOnClickListener(v -> {
            QuestionBankBean q = commonQuestionBankView.currentQuestion();
            if (q != null) {
                collectQuestion = q;
                // Sends the question's current collect flag and its id. The resulting flag comes
                // back as the argument of SuccessSave.
                mPresenter.userSaveOrCancel(q.getIsCollect(), q.getQuestId());
            }
        });
        getViewById(R.id.post_tv).setOnClickListener(v -> userPostTest());
        // Refreshes the collect label on every page change, so it reflects the question now on
        // screen.
        commonQuestionBankView.addOnPageChange(this::showCollect);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void SuccessData(List<QuestionBankBean> mData) {
        questions = mData;
        // Timing starts once the questions arrive, not when the page opens, so load time is not
        // counted.
        startTime = SystemClock.elapsedRealtime();
        commonQuestionBankView.initData(mData, getSupportFragmentManager(), false);
        multiplestatusview.showContent();
        showCollect();
    }

    private void showCollect() {
        QuestionBankBean q = commonQuestionBankView.currentQuestion();
        // Only a flag of exactly 1 counts as collected. Any other value, or no current question,
        // shows the plain label.
        collect_tv.setText(q != null && q.getIsCollect() == 1 ? "已收藏" : "收藏");
        collect_tv.setSelected(q != null && q.getIsCollect() == 1);
    }

    @Override
    public void SuccessSave(int type) {
        if (collectQuestion != null) {
            // Updates the question the request was made for, not the current one, so a page change
            // during the request does not mark the wrong question.
            collectQuestion.setIsCollect(type);
        }
        showCollect();
    }

    @Override
    public void CutCurrentViewPage(String answer) {
        commonQuestionBankView.cutCurrentQuestion(answer);
        // After the view takes the answer, it is also recorded on the shared answer sheet fragment
        // for the page index the view reports.
        AnswerSheetFragment.answerSheetFragment.userSelectOption(answer, commonQuestionBankView.currentPage());
    }

    @Override
    public void userPostTest() {
        if (questions == null) {
            // Nothing to submit while questions are still loading or if they never arrived.
            return;
        }
        int notDone = 0;
        for (QuestionBankBean q : questions) {
            // A question counts as unanswered when its user answer is null or empty. For example,
            // 10 questions with 3 blank brings up the prompt with the count 3.
            if (TextUtils.isEmpty(q.getUser_answer())) {
                notDone++;
            }
        }
        if (notDone > 0) {
            showNoDoTestMsg(questions, notDone);
        } else {
            // Everything is answered, so it submits at once without asking.
            post("1");
        }
    }

    @Override
    public void showNoDoTestMsg(List<QuestionBankBean> questionBankBean, int i) {
        // The first button submits anyway. The second closes the dialog and leaves the user on the
        // questions.
        showMdDialog("提示", "还有" + i + "道题没有做，确定交卷吗？", "交卷", "继续答题", new MyDialogListener() {
            @Override
            public void onFirst() {
                post("1");
            }

            @Override
            public void onSecond() {
            }
        });
    }

    private void post(String isSub) {
        // Whole seconds since SuccessData, truncated. For example, 95,400 ms elapsed sends "95".
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        // isSub "1" marks a final submission and "2" a progress save when leaving. UserPostBean is
        // built from the full question list.
        mPresenter.postTestData(new UserPostBean(questions), isSub, String.valueOf(seconds));
    }

    @Override
    public void SuccessPostTest(String id) {
        // Only "1" leads to the report, whose id is read from the first question. Any other value
        // just closes the page.
        if ("1".equals(id)) {
            // Mock exams (MNKS) open /count/mkcount, and every other type opens
            // /count/commoncount.
            ARouter.getInstance().build(testType == TestTypeConfig.MNKS ? "/count/mkcount" : "/count/commoncount")
                    .withString("reportId", questions.get(0).getReport_id()).navigation();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (questions == null) {
            // Before the questions load there is nothing to save, so back closes the page
            // normally.
            super.onBackPressed();
        } else {
            // Back does not close the page directly here. It saves progress with "2", and
            // SuccessPostTest finishes the activity once the post succeeds.
            post("2");
        }
    }

    @Override
    public void lookAnasysli(boolean b) {
    }

    @Override
    public void showLoadView() {
        multiplestatusview.showLoading();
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
}
