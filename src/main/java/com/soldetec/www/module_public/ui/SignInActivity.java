/*
 * Drives one screen that registers a user, recovers a password or changes a password, using a
 * phone number, an SMS code and a password typed twice. The integer "login" intent extra chooses
 * the mode. setListener wires the shared text watcher, the send-code button and the submit button.
 * The submit button validates the fields, builds a parameter map and passes it to the
 * SignInPresenter. The presenter answers through the SignInView callbacks: getSmsCodeData starts
 * the resend countdown, getRegister stores the new login and closes the screen, and getSuccMsg
 * moves on to LoginActivity.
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
import com.soldetec.www.module_public.mvp.controller.SignInController;
import com.soldetec.www.module_public.mvp.presenter.SignInPresenter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.PushHelper;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.phone.PhoneUtils;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:注册界面
 **/
@Route(path = "/public/SignInActivity")
public class SignInActivity extends MvpActivity<SignInPresenter> implements SignInController.SignInView {

    /**
     * Defaults to 0 when the extra is missing. With 0, neither the send-code nor the submit
     * handler sends a request, because every branch tests for 1, 2 or 3.
     */
    private int login;
    private EditText  phoneNum;
    private TimeButton sendCode;
    private EditText  inputCode, inputPsd, inputPads;
    /**
     * Holds the data from the last successful registration response before it is copied into the
     * stored login info.
     */
    private SigninBean signinData;
    /**
     * One watcher is shared by all four fields, so an edit in any field rechecks every field.
     */
    private TextWatcher txtWatcher;
    private TopBarView topbarview;
    private TextView commit;

    @Override
    protected SignInPresenter onCreatePresenter() {
        return new SignInPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_signin);
        login = getIntent().getIntExtra("login", 0);//1为找回密码，2为注册，3为修改密码
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        phoneNum = (EditText) getViewById(R.id.et_phonenum);
        sendCode = (TimeButton) getViewById(R.id.btn_sendcode);
        inputCode = (EditText) getViewById(R.id.et_inputcode);
        inputPsd = (EditText) getViewById(R.id.et_inputpsd);
        inputPads = (EditText) getViewById(R.id.et_inputpsd_again);
        commit = (TextView) getViewById(R.id.btn_commit);

        // The right-hand bar text is hidden in every mode.
        topbarview.getRightTextView().setVisibility(View.GONE);
        // Mode 2, and any unlisted value, keeps the title set in the layout.
        if(login == 1){
            topbarview.getCenterTextView().setText("找回密码");
        }if(login==3){
            topbarview.getCenterTextView().setText("修改密码");
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        //注册按钮是否可用监听
        txtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each field is trimmed first, so a field holding only spaces counts as empty.
                String phonenum = phoneNum.getText().toString().trim();
                String inputcode = inputCode.getText().toString().trim();
                String inputpsd = inputPsd.getText().toString().trim();
                String padagain = inputPads.getText().toString().trim();
                if (StringUtils.isEmpty(phonenum) || StringUtils.isEmpty(inputcode) || StringUtils.isEmpty(inputpsd)
                        || StringUtils.isEmpty(padagain)) {
                    // This only checks that every field has text. Phone format, password length
                    // and matching are checked when submit is clicked.
                    commit.setEnabled(false);
                } else {
                    commit.setEnabled(true);
                }
            }
        };
        phoneNum.addTextChangedListener(txtWatcher);
        inputCode.addTextChangedListener(txtWatcher);
        inputPsd.addTextChangedListener(txtWatcher);
        inputPads.addTextChangedListener(txtWatcher);

        //左侧关闭按钮
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button is handled; other bar actions are ignored.
                if(action == TopBarView.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });
//发送验证码按钮
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phonenum = phoneNum.getText().toString().trim();
                // telCheck shows its own toast on failure, so the handler just returns.
                if (!telCheck(phonenum)) {
                    return;
                }
                // Maps the mode to the SMS type sent to the server: 1 to "getpassword", 2 to
                // "register" and 3 to "editmobile".
                if (login==1){
                    getSendCodeType( "getpassword",phonenum);
                }
                if(login==2){
                    getSendCodeType("register",phonenum);
                }
                if(login==3){
                    getSendCodeType("editmobile",phonenum);
                }
            }
        });
//注册按钮
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phonenum = phoneNum.getText().toString().trim();
                String inputcode = inputCode.getText().toString().trim();
                String inputpsd = inputPsd.getText().toString().trim();
                String padagain = inputPads.getText().toString().trim();

                // Checks run in order: phone, code present, both passwords present, each at least
                // 6 characters, then equal. Only the first failure is toasted. For example,
                // "12345" and "12346" give "密码长度不够" and never reach the mismatch check.
                if (!telCheck(phonenum)) {
                    return;
                }
                if (TextUtils.isEmpty(inputcode)) {
                    showShortToast("验证码不能为空");
                } else if (TextUtils.isEmpty(inputpsd) || TextUtils.isEmpty(padagain)) {
                    showShortToast("密码不能为空");
                } else if (inputpsd.length() < 6 || padagain.length() < 6) {
                    showShortToast("密码长度不够");
                } else if (!TextUtils.equals(inputpsd, padagain)) {
                    showShortToast("两次输入的密码不一致，请重新输入");
                } else {

                    // Password recovery and password change send the same three-field request to
                    // getNewPsd.
                    if(login==1||login==3){//找回密码
                        Map<String,String> map=new HashMap<>();
                        map.put("mobile",phonenum);
                        map.put("user_pass",inputpsd);
                        map.put("sms_code",inputcode);

                        mPresenter.getNewPsd(map);
                    }
                    if(login==2){//注册
                        // Registration also sends the IMEI from PhoneUtils as device_id, with
                        // device_type fixed to "1".
                        String deviceID = ((PhoneUtils.newInstance()).getIMEI(AppUtils.getContext()));
                        Map<String,String> map=new HashMap<>();
                        map.put("mobile",phonenum);
                        map.put("sms_code",inputcode);
                        map.put("user_pass",inputpsd);
                        map.put("device_id",deviceID);
                        map.put("device_type","1");

                        mPresenter.getRegister(map);
                    }
                }
            }
        });
    }
//发送验证码类型
private void getSendCodeType(String user_type,String phonenum){
    // The presenter takes the phone number first and the type second, the reverse of this method's
    // parameter order.
    mPresenter.getSmsCode( phonenum,user_type);
}

    /**
     * 手机号验证
     */
    private boolean telCheck(String num) {
        boolean isok;
        // Returns false and shows a toast when PhoneUtils rejects the number; otherwise it returns
        // true.
        if (!PhoneUtils.newInstance().isMobileNO(num)) {
            showShortToast("手机号码不正确");
            isok = false;
        } else {
            isok = true;
        }
        return isok;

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
    public void getSmsCodeData(Result result) {
        showShortToast(result.getMsg());
        // Labels the button and counts down from 60 seconds after the server's message is toasted.
        sendCode.setTextAfter("秒后重新获取").setTextBefore("发送验证码").startCountDown(60);
    }

    @Override
    public void getRegister(Result<com.soldetec.www.module_public.bean.SigninBean> result) {
        // Only status 200 stores the login. Any other status leaves the screen open with nothing
        // changed here.
        if(result.getStatus()==200){
            signinData = result.getData();
            signInSuccess(signinData);
        }
    }
    /**
     * 注册成功
     */
    private void signInSuccess(SigninBean bean) {
        //清除登录注册的所有缓存数据
        AppLoginUserInfoUtils.getInstance().clearAllInfo();
        // Built after clearAllInfo, so no values from an earlier login are mixed into the new
        // record.
        UserLoginBean loginBean=new UserLoginBean();
        loginBean.setUserToken(bean.getToken());
        loginBean.setUid(bean.getId()+"");
        // Both the uid and the stored password field receive the user id as text. The account
        // field receives the status number as text.
        loginBean.setUserPwd(bean.getId()+"");
        loginBean.setUserAcc(bean.getStatus()+"");

        loginBean.setUserPhone(bean.getMobile());
        loginBean.setUserAval(bean.getAvatar());
        loginBean.setUserNiceName(bean.getUser_nickname());
        loginBean.setZksj(bean.getZksj());

        loginBean.setAuthNum(bean.getAuthNum());
        loginBean.setAuthName(bean.getAuthName());
        // Saved before updateAlias runs, because updateAlias reads this stored info back to choose
        // the push alias.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(loginBean);
        // Posts an RxLoginBean with code 99 on the shared bus.
        RxBus.getIntanceBus().post(new RxLoginBean(99));
        finish();
        // finish() only schedules the close, so the alias update still runs in this call.
        updateAlias();
    }

    @Override
    public void getSuccMsg(Result result) {
        // After a password reset or change succeeds, opens LoginActivity with login=1 and closes
        // this screen.
        ToActivityUtil.newInsance().toNextActivityAndFinish(SignInActivity.this, LoginActivity.class, new String[]{"login"},
                new Integer[]{1});
    }


    @Override
    public void onDestroy() {
        // Unregisters this activity from RxBus before the base class tears down.
        RxBus.getIntanceBus().unSubscribe(this);
        super.onDestroy();
    }
    /**
     * 更新推送别名
     */
    private void updateAlias() {
        // Uses the stored uid as the push alias when login info exists. Otherwise it removes the
        // alias.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            PushHelper.setAlias(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        } else {
            PushHelper.deleteAlias();
        }
    }
}
