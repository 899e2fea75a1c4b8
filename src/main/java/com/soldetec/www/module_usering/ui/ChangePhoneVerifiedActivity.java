/*
 * First step of changing the bound phone: it confirms the current number with an SMS code before
 * the new-number screen opens. initView inflates the layout and stores the logged-in user's phone
 * in userPhone, which is used both to request the code and to verify it. Confirm becomes enabled
 * once the code field has non-blank text. When the shared presenter calls verifySuccess,
 * ChangePhoneActivity is started, and codeSendSuccess starts the 60-second resend countdown.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.mvp.controller.PhoneVerifiedController;
import com.soldetec.www.module_usering.mvp.presenter.PhoneVerifiedPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;

public class ChangePhoneVerifiedActivity extends MvpActivity<PhoneVerifiedController.PhoneVerifiedPresenter> implements PhoneVerifiedController.PhoneVerifiedView {


    private TopBarView topbarview;
    private TextView phoneTv;
    private EditText smsCodeEt;
    private TimeButton sendCodeBtn;
    private Button confirmBtn;
    private String userPhone;

    @Override
    protected PhoneVerifiedPresenter onCreatePresenter() {
        return new PhoneVerifiedPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_change_phone_verify);
        topbarview = (TopBarView) findViewById(R.id.topbarview);
        phoneTv = (TextView) findViewById(R.id.tv_phone);
        smsCodeEt = (EditText) findViewById(R.id.et_sms_code);
        sendCodeBtn = (TimeButton) findViewById(R.id.btn_send_code);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        // Read once from the login info, which must not be null here, and reused by both presenter
        // calls below.
        userPhone = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone();
        phoneTv.setText(userPhone);
        topbarview.getCenterTextView().setText("安全认证");
        topbarview.getRightTextView().setText("");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the code field gates confirm, so the watcher reads the edited text s
                // directly.
                confirmBtn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });

        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the one-argument sendCode with the stored number, unlike the new-number
                // screen, which also passes a type string.
                mPresenter.sendCode(userPhone);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = smsCodeEt.getText().toString().trim();
                // The argument order here is code first, then phone, the reverse of
                // changePhoneNumber on the next screen, so each call must follow its own presenter
                // signature.
                mPresenter.verify(code, userPhone);
            }
        });

        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });

    }

    @Override
    public void codeSendSuccess() {
        sendCodeBtn.setTextAfter("秒后重新获取").setTextBefore("获取验证码");
        sendCodeBtn.startCountDown(60);
    }

    @Override
    public void verifySuccess() {
        // This activity is not finished, so pressing back on the new-number screen returns here.
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown timer before teardown so it does not tick against a destroyed view.
        sendCodeBtn.clearTimer();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
