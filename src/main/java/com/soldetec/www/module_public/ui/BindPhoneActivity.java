/*
 * Binds a phone number to a third-party login and then finishes that login. The user asks for a
 * code for the typed number, and the presenter's SuccessCode callback records that number in
 * lastModel and starts the resend countdown. Commit goes ahead only when the field still matches
 * lastModel and a code has been typed, and then calls OuathBindPhone. BindPhoneSuccess follows
 * with OauthsLogin, using the openId and loginType taken from the launching intent. The login
 * result is stored locally before the screen closes.
 */
package com.soldetec.www.module_public.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.mvp.controller.BindPhoneContranct;
import com.soldetec.www.module_public.mvp.presenter.BindPhonePresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

public class BindPhoneActivity extends MvpActivity<BindPhonePresenter> implements BindPhoneContranct.BindPhoneView {
    private TimeButton btn_sendcode;
    private EditText et_phonenum, et_inputcode;
    private TopBarView topBarView;
    private TextView btn_commit;
    /**
     * Holds the number the last code was sent to; only SuccessCode sets it, and commit checks the
     * field against it.
     */
    private  String lastModel="";
    private String openId;
    private String loginType;
    /**
     * When true, a finished login posts an RxLoginBean with 99 instead of routing to
     * /main/mainlayout.
     */
    private boolean isAgainLogin=false;

    @Override
    protected BindPhonePresenter onCreatePresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_bindphone_layout);
        // The extras are read once. getStringExtra gives null for a missing key, so openId and
        // loginType go to OauthsLogin unchanged, even if null.
        isAgainLogin=getIntent().getBooleanExtra("isAgainLogin",false);
        openId=getIntent().getStringExtra("openId");
        loginType=getIntent().getStringExtra("loginType");
        btn_sendcode = (TimeButton) getViewById(R.id.btn_sendcode);
        et_phonenum = (EditText) getViewById(R.id.et_phonenum);
        topBarView = (TopBarView) getViewById(R.id.bind_ph_tb);
        btn_commit = (TextView) getViewById(R.id.btn_commit);
        et_inputcode = (EditText) getViewById(R.id.et_inputcode);

    }

    @Override
    protected void setListener() {
        btn_sendcode.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_sendcode) {

            // The number is passed exactly as typed, with no check here.
            mPresenter.getBindPhoneCode(et_phonenum.getText().toString());
        }else if(v.getId()==R.id.btn_commit){
            String phone=et_phonenum.getText().toString();
            if(phone==null||phone.equals("")){
                showToastMsg("请先获取验证码");
            }else{
                // Example: a code is sent to one number, then the field is edited to another.
                // lastModel no longer matches, so the toast asks for a new code instead of binding
                // the edited number with a code sent elsewhere.
                if(lastModel.equals(phone)){
                    String code=et_inputcode.getText().toString();
                    if(code==null||code.equals("")){
                        showToastMsg("请输入验证码！");
                        return;
                    }
                    // Binds lastModel rather than the field text; the two are equal on this path,
                    // so the bound number is always the one the code went to.
                    mPresenter.OuathBindPhone(lastModel,code);
                }else{
                    showToastMsg("请先获取验证码");
                }

            }
        }
    }

    @Override
    public void showToastMsg(String content) {
        showLongToast(content);
    }

    @Override
    public void showLoadV(String content) {
        showLoadDiaLog(content);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void showErrorData() {

    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void SuccessCode(String s,String msg) {
        // The number is recorded here, on success, not at click time. A failed send keeps the
        // earlier lastModel, so commit still needs a number whose code request succeeded.
        lastModel=s;
        showToastMsg(msg);
        btn_sendcode.setTextAfter("秒后重新获取").setTextBefore("获取验证码");
        // Sets the two button labels and then starts a 60-second countdown.
        btn_sendcode.startCountDown(60);
    }

    @Override
    public void SuccessLogin(Result<LoginBean> data) {
        // Same order as setData: persist the user, then post 99 or open the main screen, then
        // always post 1002 and finish.
        saveData(data);
        if (isAgainLogin){
            RxBus.getIntanceBus().post(new RxLoginBean(99));
        }else {
            ARouter.getInstance().build("/main/mainlayout").navigation();
        }
        RxBus.getIntanceBus().post(new RxLoginBean(1002));
        finish();
    }

    @Override
    public void BindPhoneSuccess() {
        // Second step of the chain: once the number is bound, log in again with the stored
        // loginType and openId plus the bound number.
        mPresenter.OauthsLogin(loginType,openId,lastModel);
    }

    @Override
    public void OauthsLoginSuccess(Result<LoginBean> data) {
        setData(data);
    }

    @Override
    public void OauthsLoginFails(String s, int code) {
        // Code 210 offers to open a fresh BindPhoneActivity with the same extras. Every
        // other code shows the message with a single confirm button and no action.
        if(code==210){
            //跳转绑定手机号界面
            showMdDialog("温馨提示", s, "绑定", "取消", new MyDialogListener() {
                @Override
                public void onFirst() {
                    Intent intent =new Intent(BindPhoneActivity.this,BindPhoneActivity.class);
                    intent.putExtra("isAgainLogin",isAgainLogin);
                    intent.putExtra("openId",openId);
                    intent.putExtra("loginType",loginType);
                    startActivity(intent);
                }

                @Override
                public void onSecond() {

                }
            });
        }else{
            showMdDialog("温馨提示", s, "确定", "", new MyDialogListener() {
                @Override
                public void onFirst() {

                }

                @Override
                public void onSecond() {

                }
            });
        }

    }
    @Override
    public void setData(Result<LoginBean> data) {
        saveData(data);
        if (isAgainLogin){
            RxBus.getIntanceBus().post(new RxLoginBean(99));
        }else {
            ARouter.getInstance().build("/main/mainlayout").navigation();
        }
        RxBus.getIntanceBus().post(new RxLoginBean(1002));
        finish();

    }
    /**
     * Copies the LoginBean fields into a UserLoginBean and saves it through AppLoginUserInfoUtils.
     * It expects data.getData() to be non-null, and it runs before any RxBus post, so the user is
     * stored before the events go out.
     */
    private void saveData(Result<LoginBean> data) {
        LoginBean loginBean = data.getData();
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.setUid(loginBean.getId());
        userLoginBean.setUserAval(loginBean.getAvatar());
        userLoginBean.setUserBri(loginBean.getBirthday());
        userLoginBean.setUserPhone(loginBean.getMobile());
        userLoginBean.setUserSex(loginBean.getSex());
        userLoginBean.setUserToken(loginBean.getRemember_token());
        userLoginBean.setUserAcc(loginBean.getStatus());
        userLoginBean.setUserNiceName(loginBean.getUser_nickname());
        userLoginBean.setUserClass(loginBean.getCity());
        userLoginBean.setUserExt(loginBean.getSignature());
        userLoginBean.setUserPwd(loginBean.getId());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);

    }

}
