/*
 * Handles setting a new password after SMS-code verification, in a mode chosen by the integer
 * intent extra "login". In mode 1 the user types a phone number. Every other mode takes the phone
 * number from the stored login info, and mode 3 shows it on screen. One shared TextWatcher enables
 * the submit button only while phone, code and password are all non-empty. Requesting a code
 * validates the phone and asks the presenter for an SMS with a mode-specific type string.
 * Submitting validates the input and calls getNewPsd in modes 1 and 3 or getRegister in mode 2.
 * The presenter's result callbacks show a toast and close the screen.
 */
package com.soldetec.www.module_public.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.mvp.controller.PwdSetController;
import com.soldetec.www.module_public.mvp.presenter.PwdSetPresenter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.utils.phone.PhoneUtils;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：找回密码页面
 * */
@Route(path = "/public/PwdSetActivity")
public class PwdSetActivity extends MvpActivity<PwdSetPresenter> implements PwdSetController.PwdSetView {
    private TopBarView topbarview;
    private EditText etPhone;
    private TextView tvPhone;
    private TimeButton sendCode;
    private EditText inputCode;
    private EditText inputPsd;
    private TextView commit;
    private TextWatcher txtWatcher;
    /**
     * Read once from the intent with a default of 0. It picks the layout, title, phone source, SMS
     * type and submit request.
     */
    private int login;

    @Override
    protected PwdSetPresenter onCreatePresenter() {
        return new PwdSetPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        login = getIntent().getIntExtra("login", 0);
        if (login == 1) {
            setContentView(R.layout.public_activity_pwd_find);
        }else if (login == 3){
            setContentView(R.layout.public_activity_pwd_set);
        }

        topbarview = getViewById(R.id.topbarview);
        etPhone = getViewById(R.id.et_phonenum);
        tvPhone = getViewById(R.id.tv_phone);
        sendCode = getViewById(R.id.btn_sendcode);
        inputCode = getViewById(R.id.et_inputcode);
        inputPsd = getViewById(R.id.et_inputpsd);
        commit = getViewById(R.id.btn_commit);

        topbarview.getRightTextView().setVisibility(View.GONE);
        if (login==1){
            topbarview.getCenterTextView().setText("找回密码");
        }
        if (login==3){
            topbarview.getCenterTextView().setText("修改密码");
            // In mode 3 the stored user phone is shown as read-only text instead of an input
            // field.
            String userPhone = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone();
            tvPhone.setText(userPhone);
        }
    }

    @Override
    protected void setListener() {

        //监听输入框
        txtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit in any watched field and compares trimmed values. For
                // example, a password of only spaces trims to "" and leaves submit disabled.
                String phone = getTelPhone();
                String code = inputCode.getText().toString().trim();
                String psd = inputPsd.getText().toString().trim();
                if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code) && !StringUtils.isEmpty(psd)) {
                    commit.setEnabled(true);
                } else {
                    commit.setEnabled(false);
                }
            }
        };
        // The phone field is watched only in mode 1, because other modes read the phone from
        // stored login info.
        if (login == 1) {
            etPhone.addTextChangedListener(txtWatcher);
        }
        inputCode.addTextChangedListener(txtWatcher);
        inputPsd.addTextChangedListener(txtWatcher);
        /**       标题栏控制监听     **/
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        /**       发送验证码    **/
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = getTelPhone();
                // The phone is checked here, and getSendCodeType checks it again before calling
                // the presenter.
                if (!telCheck(phone)) {
                    return;
                }
                // Mode 1 sends type "getpassword" and mode 3 sends "editmobile". Any other mode
                // sends no request.
                if (login == 1) {
                    getSendCodeType("getpassword", phone);
                }
                if (login == 3) {
                    getSendCodeType("editmobile", phone);
                }
            }
        });
        /**     提交信息     **/
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = getTelPhone();
                String code = inputCode.getText().toString().trim();
                String psd = inputPsd.getText().toString().trim();
                // Checks run in a fixed order: phone, empty code, empty password, then length. The
                // first failure shows a toast and stops; for example, a password "12345" of length
                // 5 gives the too-short message.
                if (!telCheck(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showShortToast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(psd)) {
                    showShortToast("密码不能为空");
                    return;
                }
                if (psd.length()<6) {
                    showShortToast("密码长度不够");
                    return;
                }
                // Modes 1 and 3 send the same three parameters to the same presenter call.
                if (login == 1 || login == 3) {
                    //更改手机号密码
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", phone);
                    params.put("user_pass", psd);
                    params.put("sms_code", code);
                    mPresenter.getNewPsd(params);
                }
                // Mode 2 also sends the device id read through PhoneUtils.getIMEI and device_type
                // "1", then calls register.
                if (login == 2) {
                    String IMEI = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                    //注册登录验证
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", phone);
                    params.put("sms_code", code);
                    params.put("user_pass", psd);
                    params.put("device_id", IMEI);
                    params.put("device_type", "1");
                    mPresenter.getRegister(params);
                }
            }
        });
    }

    /**    获取手机号码     **/
    private String getTelPhone() {
        // Only mode 1 reads the input field. Every other mode returns the phone saved in the
        // stored login info.
        if (login == 1) {
            return etPhone.getText().toString().trim();
        }
        return AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone();
    }
    /**    获取验证码类型     **/
    private void getSendCodeType(String type, String phone) {
        if (telCheck(phone)) {
            mPresenter.getSmsCode(phone, type);
        }
    }

    /**    验证手机号码     **/
    private boolean telCheck(String phone) {
        // A valid number returns true without any message. An invalid one shows a toast and
        // returns false.
        boolean mobileNO = PhoneUtils.newInstance().isMobileNO(phone);
        if (mobileNO) {
            return true;
        }
        showShortToast("手机号码不正确");
        return false;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showToastMsg(String extra) {showShortToast(extra);}
    @Override
    public void showLoadV(String extra) {showLoadDiaLog(extra);}
    @Override
    public void closeLoadV() { hidLoadDiaLog(); }

    @Override
    public void getSmsCodeData(Result data) {
        //发送验证码之后
        showShortToast(data.getMsg());
        // The 60-second countdown starts only after the presenter reports that the code was sent.
        sendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").startCountDown(60);
    }

    @Override
    public void getRegister(Result<SigninBean> data) {
        //数据获取
        showShortToast(data.getMsg());
        // Only status 200 goes on to store the session. Any other status just shows the server
        // message.
        int code = data.getStatus();
        if (code == 200){
            showShortToast(data.getData().toString());
            // Existing login info is cleared before the new user is saved. The response id is
            // stored through setUserPwd and the status through setUserAcc.
            AppLoginUserInfoUtils.getInstance().clearAllInfo();
            SigninBean bean = data.getData();
            UserLoginBean user = new UserLoginBean();
            user.setUserToken(bean.getToken());
            user.setUserPwd(""+bean.getId());
            user.setUserAcc(bean.getStatus()+"");
            user.setUserPhone(bean.getMobile());
            user.setUserAval(bean.getAvatar());
            user.setUserNiceName(bean.getUser_nickname());
            AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
            // Posts RxLoginBean(99) on the bus so other subscribers learn of the login, and then
            // closes the screen.
            RxBus.getIntanceBus().post(new RxLoginBean(99));
            finish();
        }
    }
    @Override
    public void getSuccMsg(Result data) {
        showShortToast(data.getMsg());
        finish();
    }

    @Override
    public void onDestroy() {
        // Removes this activity's bus subscriptions before the base class tears down.
        RxBus.getIntanceBus().unSubscribe(this);
        super.onDestroy();
    }
}
