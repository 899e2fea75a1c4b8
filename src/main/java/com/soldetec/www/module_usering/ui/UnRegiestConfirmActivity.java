/*
 * Last step of deregistering: the confirm button deletes the account (UserHttpApiService.deleteAccount);
 * on success the user is logged out and the app goes back to the main screen.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.config.UserHttpApiService;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

public class UnRegiestConfirmActivity extends BaseActivity {

    private TopBarView mTopBarView;
    private View mConfirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called here because BaseActivity.onCreate does not call them; initView must run first so
        // the listeners have views to attach to.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_un_regiest_confirm);
        mTopBarView = getViewById(R.id.topbarview);
        mConfirmBtn = getViewById(R.id.btn_confirm);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Back only closes this screen and leaves the account untouched.
                if (action == TopBarView.ACTION_LEFT_BUTTON) finish();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new delete request.
                deleteAccount();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    /**
     * Runs the delete request through HttpManager and handles the outcome in the observer: the
     * success path logs out and leaves the screen, and the failure path only reports the error.
     */
    private void deleteAccount() {
        // The loading dialog is shown before the request, and both onSuccess and onFail hide it.
        showLoadDiaLog("注销中...");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(UserHttpApiService.class).deleteAccount(),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        hidLoadDiaLog();
                        showShortToast(result.getMsg());
                        // Logout runs before navigation, so the main screen opens with no
                        // logged-in user.
                        AppLoginUserInfoUtils.getInstance().logout(UnRegiestConfirmActivity.this);
                        // Navigates by route path to the main screen, and finish then closes this
                        // one.
                        ARouter.getInstance().build("/main/mainlayout").navigation();
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                        // On failure the screen stays open and shows the error message, so the
                        // user can try again.
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
