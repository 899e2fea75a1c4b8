/*
 * Runs a phone-and-password login screen and two OAuth logins, then saves the returned user and
 * moves on to the next screen. The submit button checks the input and calls the presenter's
 * getLogin. Each OAuth button calls JpushUtils, whose callback posts the openid to the handler,
 * and the handler calls the presenter's OauthsLogin. The presenter replies through the LoginView
 * methods: setData and OauthsLoginSuccess both end in loginSuccess, and OauthsLoginFails shows a
 * dialog. The "userLogin" preferences keep the remembered phone, password and checkbox state
 * between launches, and RxBus events of types 1002 and 99 close this screen.
 */
package com.soldetec.www.module_public.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jiguang.share.android.model.AccessTokenInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.mvp.controller.LoginController;
import com.soldetec.www.module_public.mvp.presenter.LoginPresent;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.PrivacyHelper;
import com.wb.baselib.helper.PushHelper;
import com.wb.baselib.interfaces.JuspLoginCall;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.phone.PhoneUtils;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Reached by its ARouter path; callers may pass the boolean extra "isAgainLogin" and the int extra
 * "login".
 */
@Route(path = "/public/LoginActivity")
public class LoginActivity extends MvpActivity<LoginPresent> implements LoginController.LoginView {

    private ImageView back;
    private EditText phoneNum;
    private EditText passWord;
    private TextView commit;
    private CheckBox check;
    private CheckBox agree;
    private TextView login;
    private TextView forgetPsd;
    private LinearLayout login_qq_ll;
    private LinearLayout login_wx_ll;
    private boolean isCheck;
    /**
     * Read from the launching intent and forwarded to BindPhoneActivity. When true, a successful
     * login posts an RxLoginBean of type 99 instead of navigating to the main route.
     */
    private boolean isAgainLogin = false;
    private ImageView clearPhoneIv, clearPwdIv;
    private boolean isAgree;
    private TextView tvPrivacy;
    /**
     * Holds the LoginBean from the latest successful password or OAuth login; it is set just
     * before loginSuccess runs.
     */
    private LoginBean currentLoginData;

    @Override
    protected LoginPresent onCreatePresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before any getViewById call below, or the lookups find no views.
        setContentView(R.layout.public_activity_login);
        //判断是否是处于登陆状态下
        isAgainLogin = getIntent().getBooleanExtra("isAgainLogin", false);
        back = getViewById(R.id.iv_back);
        phoneNum = getViewById(R.id.et_phonenum);
        passWord = getViewById(R.id.et_password);
        commit = getViewById(R.id.btn_commit);
        check = getViewById(R.id.cb_check);
        agree = getViewById(R.id.cb_agree);
        login = getViewById(R.id.tv_login);
        forgetPsd = getViewById(R.id.tx_forgetpsd);
        login_qq_ll = getViewById(R.id.qq_login);
        login_wx_ll = getViewById(R.id.wechat_login);
        clearPhoneIv = getViewById(R.id.iv_phone_clear);
        clearPwdIv = getViewById(R.id.iv_pwd_clear);
        tvPrivacy = getViewById(R.id.tv_privacy);
        //退出 清除登录缓存信息
        if (getIntent().getIntExtra("login", 0) == 1)
            SharedPrefsUtil.clearName(LoginActivity.this, "userLogin");

        // These reads happen after the optional clear, so when "login" is 1 they fall back to
        // their defaults (false, "", "") and the fields start empty. Example: a stored ischeck of
        // true and a tel of "abc" fill the phone field with "abc" and put the cursor at index 3.
        isCheck = SharedPrefsUtil.getValue(LoginActivity.this,
                "userLogin", "ischeck", false);
        String tel = SharedPrefsUtil.getValue(LoginActivity.this,
                "userLogin", "tel", "");
        String psd = SharedPrefsUtil.getValue(LoginActivity.this,
                "userLogin", "psd", "");

        check.setChecked(isCheck);
        if (isCheck) {
            phoneNum.setText(tel);
            phoneNum.setSelection(tel.length());
            passWord.setText(psd);
        } else {
            phoneNum.setText("");
            passWord.setText("");
        }

        // Types 1002 and 99 finish this activity. loginSuccess posts these same types, so this
        // screen and others close the login flow through one event. The subscription is released
        // in onDestroy.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 1002 || rxLoginBean.getLoginType() == 99) {
                    LoginActivity.this.finish();
                }
            }
        });

        //更新别名
        updateAlias();
        //设置隐私协议
        initPrivacy();
    }

    /**
     * 初始化用户隐私协议展示
     */
    private void initPrivacy() {
        // The public_agree string must contain both the 《用户协议》 and the 《隐私政策》 markers. If one is
        // missing, indexOf returns -1 and setSpan throws for the negative start.
        String privacy = this.getString(R.string.public_agree);
        SpannableString mSpannableString = new SpannableString(privacy); //展示的是这个
        ForegroundColorSpan userProtocolForergroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_bg));  //设置显示的颜色

        //每段协议文字各用两个span：一个设置颜色，一个响应点击
        ClickableSpan userProtocolClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull @NotNull View widget) {
                // Clicking the user-agreement text asks PrivacyHelper to open page "2"; the
                // privacy-policy span below passes "1".
                PrivacyHelper.getInstance().jumpToPrivancy(LoginActivity.this, "2");
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                // This only turns off the underline. Because super is not called, ClickableSpan's
                // default link color is not applied either, so the color comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        // The span starts at the marker's first index and ends one past its last character; for
        // example, a marker at index 5 with length 6 covers 5 to 11. EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge outside the span.
        mSpannableString.setSpan(userProtocolForergroundColorSpan, privacy.indexOf("《用户协议》"), privacy.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //将span放到指定的位置上面
        mSpannableString.setSpan(userProtocolClickableSpan, privacy.indexOf("《用户协议》"), privacy.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //将span放到指定的位置上面

        ForegroundColorSpan PrivacyPoliceForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_bg));  //设置显示的颜色
        ClickableSpan PrivacyPoliceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull @NotNull View widget) {
                PrivacyHelper.getInstance().jumpToPrivancy(LoginActivity.this, "1");
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        mSpannableString.setSpan(PrivacyPoliceForegroundColorSpan, privacy.indexOf("《隐私政策》"), privacy.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //将span放到指定的位置上面
        mSpannableString.setSpan(PrivacyPoliceClickableSpan, privacy.indexOf("《隐私政策》"), privacy.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //将span放到指定的位置上面

        tvPrivacy.setText(mSpannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // neither marker would respond to clicks.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());  //使TextView中的链接可点击

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscription made in initView, so the bus stops calling into this finished
        // activity.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only unchecking is saved at once. Checking is written only in setData after a successful
        // login, so a box ticked before a failed login is not remembered.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    SharedPrefsUtil.putValue(LoginActivity.this,
                            "userLogin", "ischeck", false);
                }
            }
        });

        passWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has at least one character; an empty
                // field hides it with GONE.
                boolean text = s.toString().length() > 0;
                clearPwdIv.setVisibility(text ? View.VISIBLE : View.GONE);
            }
        });
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean text = s.toString().length() > 0;
                clearPhoneIv.setVisibility(text ? View.VISIBLE : View.GONE);
            }
        });
        clearPhoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum.setText("");
            }
        });
        clearPwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passWord.setText("");
            }
        });
        forgetPsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PwdSetActivity with the key "login" paired with 1; the sign-in link below
                // uses the same key paired with 2.
                ToActivityUtil.newInsance().toNextActivity(LoginActivity.this, PwdSetActivity.class, new String[]{"login"}, new int[]{1});
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is checked before the fields, so with the box unticked the user
                // sees only the agreement toast, even when both fields are empty.
                if (!agree.isChecked()) {
                    showShortToast("请阅读并同意用户协议和隐私政策");
                    return;
                }
                // The values are trimmed, so a field holding only spaces counts as empty in the
                // check below, and " abc " is sent as "abc".
                String phone = phoneNum.getText().toString().trim();
                String psd = passWord.getText().toString().trim();
                String iMeId = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psd)) {
                    showShortToast("手机号或密码不能为空");
                    return;
                } else {
                    // Request parameters for the presenter: the trimmed mobile and password, the
                    // device id from PhoneUtils, and device_type fixed at "1".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("user_pass", psd);
                    map.put("device_id", iMeId);
                    map.put("device_type", "1");
                    mPresenter.getLogin(map);
                }

            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(LoginActivity.this, SignInActivity.class, new String[]{"login"}, new int[]{2});
            }
        });
        login_qq_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installed packages are scanned first; with no match the user gets a toast
                // and the OAuth flow never starts.
                boolean qq = isQQClientAvailable(LoginActivity.this);
                if (qq) {
                    JpushUtils.getInstance().UserLoginByJuspLogin(ShapeTypeConfig.QQ, new JuspLoginCall() {
                        @Override
                        public void getJuspLogin(AccessTokenInfo accessTokenInfo, boolean success) {
                            if (success) {
                                // A what of 2 sends the openid to the handler's ShapeTypeConfig.QQ
                                // branch, which calls OauthsLogin with "2". The message runs on
                                // the handler's thread at least 500 ms later. Nothing is sent when
                                // success is false.
                                Message message = new Message();
                                message.what = 2;
                                message.obj = accessTokenInfo.getOpenid();
                                handler.sendMessageDelayed(message, 500);
                            }
                        }
                    });
                } else {
                    showLongToast("请下载安装QQ");
                }
            }
        });
        login_wx_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean weixinAvilible = isWeixinAvilible(LoginActivity.this);
                if (weixinAvilible) {

                    JpushUtils.getInstance().UserLoginByJuspLogin(ShapeTypeConfig.WX, new JuspLoginCall() {
                        @Override
                        public void getJuspLogin(AccessTokenInfo accessTokenInfo, boolean success) {
                            if (success) {

                                // This works like the other OAuth button but uses a what of 1,
                                // which the handler maps to OauthsLogin with "1".
                                Message message = new Message();
                                message.what = 1;
                                message.obj = accessTokenInfo.getOpenid();
                                handler.sendMessageDelayed(message, 500);
                            }
                        }
                    });
                } else {
                    showLongToast("请下载安装微信");
                }
            }
        });
    }

    /**
     * Returns true as soon as any installed package name matches either of the two names, ignoring
     * case. A null list or no match returns false. Every click queries the full package list
     * again.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isQQClientAvailable, but it looks for a single package name and compares
     * case-sensitively.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * Shared success path for password and OAuth logins. It first updates the remember-me
     * preferences from the current field contents, then stores data.getData() and calls
     * loginSuccess. A null payload fails inside saveData.
     */
    @Override
    public void setData(Result<LoginBean> data) {
        // When checked, the trimmed phone, the password and true are saved. Otherwise only the
        // password is blanked and the flag set to false, so the last phone stays in preferences
        // but is not shown while ischeck is false.
        if (check.isChecked()) {
            SharedPrefsUtil.putValue(this,
                    "userLogin", "tel", phoneNum.getText().toString().trim());
            SharedPrefsUtil.putValue(this,
                    "userLogin", "psd", passWord.getText().toString().trim());
            SharedPrefsUtil.putValue(this,
                    "userLogin", "ischeck", true);
        } else {
            SharedPrefsUtil.putValue(this,
                    "userLogin", "psd", "");
            SharedPrefsUtil.putValue(this,
                    "userLogin", "ischeck", false);
        }
        currentLoginData = data.getData();
        loginSuccess(currentLoginData);


    }

    /**
     * 登录成功处理
     */
    private void loginSuccess(LoginBean data) {
        // saveData runs first, so the user info and the push alias exist before any screen opened
        // or notified below reads them.
        saveData(data);
        // One of two outcomes: a type 99 event when logging in again, or navigation to
        // "/main/mainlayout". Type 1002 is posted in both cases, then the screen finishes.
        if (isAgainLogin) {
            RxBus.getIntanceBus().post(new RxLoginBean(99));
        } else {
            //跳转首页
            ARouter.getInstance().build("/main/mainlayout").navigation();
        }
        RxBus.getIntanceBus().post(new RxLoginBean(1002));
        finish();
    }

    /**
     * OAuth success reuses setData, so the remember-me logic also saves whatever the phone and
     * password fields hold at that moment.
     */
    @Override
    public void OauthsLoginSuccess(Result<LoginBean> data) {
        setData(data);
    }


    @Override
    public void OauthsLoginFails(String string, int code, String openId, String loginType) {
        // Code 210 offers a bind dialog. Its first button opens BindPhoneActivity with
        // isAgainLogin, the openid and the login type, so that screen can carry on the same flow;
        // cancel does nothing.
        if (code == 210) {
            showMdDialog("温馨提示", string, "绑定", "取消", new MyDialogListener() {
                @Override
                public void onFirst() {
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("isAgainLogin", isAgainLogin);
                    intent.putExtra("openId", openId);
                    intent.putExtra("loginType", loginType);
                    startActivity(intent);
                }

                @Override
                public void onSecond() {

                }
            });

        } else {
            // Any other code is appended directly to the message; for example, "error" and 500
            // become "error500". The dialog has one button, and both listeners do nothing.
            showMdDialog("温馨提示", string + code, "确定", "", new MyDialogListener() {
                @Override
                public void onFirst() {

                }

                @Override
                public void onSecond() {

                }
            });

        }
    }

    /**
     * Copies the LoginBean fields into a UserLoginBean, saves it through AppLoginUserInfoUtils,
     * then refreshes the push alias from the saved info.
     */
    private void saveData(LoginBean data) {
        UserLoginBean bean = new UserLoginBean();
        bean.setUid(data.getId());
        bean.setUserAval(data.getAvatar());
        bean.setUserBri(data.getBirthday());
        bean.setUserPhone(data.getMobile());
        bean.setUserSex(data.getSex());
        bean.setUserToken(data.getRemember_token());
        bean.setUserAcc(data.getStatus());
        bean.setUserNiceName(data.getUser_nickname());
        bean.setProvince(data.getProvince_name());
        bean.setCity(data.getCity_name());
        bean.setArea(data.getArea_name());
        bean.setProvinceId(data.getProvince_id());
        bean.setCityId(data.getCity_id());
        bean.setAreaId(data.getArea_id());
        bean.setSchool(data.getSchool());
        bean.setWechat(data.getWechat());
        bean.setUserExt(data.getSignature());
        bean.setUserPwd(data.getId());
        bean.setAuthName(data.getAuthName());
        bean.setAuthNum(data.getAuthNum());
        bean.setZksj(data.getZksj());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(bean);
        //更新别名
        updateAlias();

    }

    /**
     * 更新别名
     */
    private void updateAlias() {
        // Reads the stored login info rather than a parameter: with a saved user the alias becomes
        // its uid, otherwise the alias is deleted. It is called from initView and after each
        // saveData.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            PushHelper.setAlias(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        } else {
            PushHelper.deleteAlias();
        }
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it is bound to that
     * thread's Looper and handleMessage runs there. The OAuth callbacks post into it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 1 carries a ShapeTypeConfig.WX openid and sends login type "1"; a what of
            // 2 carries a ShapeTypeConfig.QQ openid and sends "2". Other values are ignored.
            switch (msg.what) {
                case 1:
                    String wx = (String) msg.obj;
                    mPresenter.OauthsLogin("1", wx);

                    break;
                case 2:
                    String qq = (String) msg.obj;
                    mPresenter.OauthsLogin("2", qq);

                    break;
            }
        }
    };

}
