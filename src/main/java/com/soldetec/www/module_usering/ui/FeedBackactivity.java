/*
 * Collects free-text feedback and submits it through FeedBackPresenter. The title bar's left
 * action closes the screen, and its right text acts as submit: blank input shows a toast, and
 * otherwise a map of the user id and the text goes to setOpinion. The presenter drives the view
 * through showLoadV and closeLoadV for the loading dialog, showToastMsg for messages, and setData
 * on success.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.soldetec.www.module_usering.mvp.controller.FeedBackController;
import com.soldetec.www.module_usering.mvp.presenter.FeedBackPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class FeedBackactivity extends MvpActivity<FeedBackPresenter> implements FeedBackController.FeedBackView {


    private TopBarView topBarView;
    private EditText content;

    @Override
    protected FeedBackPresenter onCreatePresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_feedback);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        content = (EditText) getViewById(R.id.feedback_et_content);
        topBarView.getCenterTextView().setText("问题反馈");
        // The right-hand text works as the submit button, and its taps arrive as ACTION_RIGHT_TEXT
        // in the listener below.
        topBarView.getRightTextView().setText("提交");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
                if (action == TopBarView.ACTION_RIGHT_TEXT) {
                    // Trimming means whitespace-only feedback is rejected like empty feedback.
                    String text = content.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        FeedBackactivity.this.showShortToast("不能为空");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    // Needs a logged-in user. The numeric uid is sent as a string because the
                    // request map holds only strings.
                    map.put("user_id", String.valueOf(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid()));
                    map.put("feedback_info", text);
                    mPresenter.setOpinion(map);
                }
            }
        });
    }

    @Override
    public void showToastMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void setData(Result<FeedbackBean> DateList) {
        // Only the result's message is used: it is shown as a toast, then the screen closes; the
        // FeedbackBean payload is not read.
        showShortToast(DateList.getMsg());
        finish();
    }
}
