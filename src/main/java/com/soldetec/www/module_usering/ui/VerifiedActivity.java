/*
 * Real-name verification (route /user/verified): the real name and ID number go to VerifiedPresenter, which
 * saves them into the logged-in user; then the screen returns RESULT_OK. An optional "type" extra is the
 * token of another account to verify, as the presenter's model takes it.
 */
package com.soldetec.www.module_usering.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.mvp.controller.VerifiedController;
import com.soldetec.www.module_usering.mvp.presenter.VerifiedPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.TopBarView;

@Route(path = "/user/verified")
public class VerifiedActivity extends MvpActivity<VerifiedPresenter> implements VerifiedController.VerifiedView {

    private TopBarView mTopBarView;
    private EditText mNameEt;
    private EditText mNumberEt;
    private View mConfirmBtn;

    @Override
    protected VerifiedPresenter onCreatePresenter() {
        // Passes this activity to the presenter; the activity implements
        // VerifiedController.VerifiedView, whose verifySuccess is overridden below.
        return new VerifiedPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_verified);
        mTopBarView = getViewById(R.id.topbarview);
        mNameEt = getViewById(R.id.et_auth_name);
        mNumberEt = getViewById(R.id.et_auth_num);
        // The confirm button is used only as a click target, hence a plain View.
        mConfirmBtn = getViewById(R.id.btn_confirm);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Back closes the form without verifying anything.
                if (action == TopBarView.ACTION_LEFT_BUTTON) finish();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed first, so input made only of spaces counts as empty.
                String name = mNameEt.getText().toString().trim();
                String number = mNumberEt.getText().toString().trim();
                // If either field is empty, the method stops here with a toast and sends nothing;
                // the ID number's format is not checked here.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                    showShortToast("请填写姓名和身份证号");
                    return;
                }
                // getStringExtra returns null when the screen is opened without a type extra, so
                // in that case the presenter gets null.
                mPresenter.verifyPersonalInfo(name, number, getIntent().getStringExtra("type"));
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void verifySuccess() {
        showShortToast("认证成功");
        // RESULT_OK tells a caller that started this screen for a result that verification
        // succeeded. Backing out through the top bar sets no result, which the caller sees as
        // RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
