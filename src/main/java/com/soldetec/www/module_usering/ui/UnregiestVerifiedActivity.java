/*
 * Screen that checks the logged-in user's identity with an SMS code before moving on to
 * UnRegiestConfirmActivity. The bound phone is read once from the stored login info and used for
 * both the send and verify requests. The presenter reports back through codeSendSuccess, which
 * starts a 60-second resend countdown, and verifySuccess, which opens the next screen. The confirm
 * button is enabled only while the code field holds non-blank text.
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

//验证手机号的页面
public class UnregiestVerifiedActivity extends MvpActivity<PhoneVerifiedController.PhoneVerifiedPresenter> implements PhoneVerifiedController.PhoneVerifiedView{

    private TopBarView topbarview;
    private TextView phoneTv;
    private EditText smsCodeEt;
    private TimeButton sendCodeBtn;
    private Button confirmBtn;
    /**
     * Phone read from the stored login info in initView and sent unchanged with every send-code
     * and verify request.
     */
    private String userPhone;

    @Override
    protected PhoneVerifiedPresenter onCreatePresenter() {
        return new PhoneVerifiedPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_un_regiseter_verify);
        topbarview = findViewById(R.id.topbarview);
        phoneTv = findViewById(R.id.tv_phone);
        smsCodeEt = findViewById(R.id.et_sms_code);
        sendCodeBtn = findViewById(R.id.btn_send_code);
        confirmBtn = findViewById(R.id.btn_confirm);
        // The user cannot edit this value on this screen, so the code is sent to and checked
        // against the phone already bound to the account.
        userPhone = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone();
        phoneTv.setText("当前绑定的手机号："+userPhone);
        topbarview.getCenterTextView().setText("账号验证");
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
                // Whitespace alone does not count as a code: "  " trims to empty and keeps the
                // button disabled, matching the trimmed value that the confirm click submits.
                confirmBtn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendCode(userPhone);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = smsCodeEt.getText().toString().trim();
                String phone = userPhone;
                mPresenter.verify(code,phone);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void codeSendSuccess() {
        sendCodeBtn.setTextAfter("秒重新获取").setTextBefore("获取验证码");
        // The countdown starts only after the presenter reports a successful send, so a failed
        // request leaves the button ready to tap again.
        sendCodeBtn.startCountDown(60);
    }

    @Override
    public void verifySuccess() {
        startActivity(new Intent(this,UnRegiestConfirmActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The countdown timer is stopped before the activity is torn down so it does not keep
        // ticking against a destroyed view.
        sendCodeBtn.clearTimer();
        super.onDestroy();
    }
}
