/*
 * Shown instead of the verification form once the user is verified: the verified name and the ID number
 * with its middle hidden.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

public class VerifyPassActivity extends BaseActivity {

    private TopBarView mTopBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called here because BaseActivity.onCreate does not call them.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_verify_pass);
        // Only the top bar is kept in a field; the two text views are looked up once, in
        // processLogic.
        mTopBarView = getViewById(R.id.topbarview);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        UserLoginBean user = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // With no logged-in user or no stored ID number the method returns early and leaves the
        // layout's own texts in place.
        if (user == null || user.getAuthNum() == null) return;
        // The masked form keeps the first four and last four characters with ten asterisks
        // between, whatever the real length, so a 15- or an 18-character number both show as 18
        // characters. A number of eight characters or fewer is shown in full.
        String number = user.getAuthNum();
        ((TextView) getViewById(R.id.tv_auth_name)).setText("姓名：" + user.getAuthName());
        ((TextView) getViewById(R.id.tv_auth_num)).setText("身份证号：" + (number.length() > 8
                ? number.substring(0, 4) + "**********" + number.substring(number.length() - 4) : number));
    }
}
