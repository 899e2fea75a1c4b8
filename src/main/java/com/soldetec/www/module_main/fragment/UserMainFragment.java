/*
 * Builds the "My" tab, which shows one of two header panels depending on whether
 * AppLoginUserInfoUtils holds login info, and routes each menu row to a screen through ARouter.
 * Every menu row passes through checkLogin first, so a logged-out user is sent to the login screen
 * instead of the row's destination. The header is filled only by ReshData. ReshData runs once at
 * creation and again whenever an RxBus login event of type 99 arrives; an event of type 188 opens
 * a contact dialog instead. Views are bound first, then the header is rendered, the bus is
 * subscribed and the listeners are attached.
 */
package com.soldetec.www.module_main.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_main.R;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

/**
 * 我的
 */


public class UserMainFragment extends LazyFragment {


    private View fake_status_bar;

    /**
     * Of these two header panels, ReshData always leaves exactly one visible and the other GONE.
     */
    private LinearLayout nologin_rel;//未登录
    private RelativeLayout havelogin_rel;//已登录

    //个人信息区域
    private TextView userName_tv,
            btn_signin,
            btn_login;

    private ImageView usertx_img;

    private RelativeLayout user_main_rel;

    private LinearLayout settingsLayout;
    private LinearLayout serviceLayout;//我的服务
    private LinearLayout classLayout;//我的班级
    private LinearLayout orderLayout;//我的订单
    private LinearLayout learningCardLayout;//学习卡
    private LinearLayout couponLayout;//优惠券
    private LinearLayout addressLayout;//收货地址

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set before any lookup because each getViewById call below searches this
        // content view.
        setContentView(R.layout.main_usermain_layout);
        fake_status_bar = getViewById(R.id.fake_status_bar);
        havelogin_rel = (RelativeLayout) getViewById(R.id.havelogin_rel);
        nologin_rel = (LinearLayout) getViewById(R.id.nologin_rel);
        userName_tv = (TextView) getViewById(R.id.userName_tv);
        usertx_img = (ImageView) getViewById(R.id.usertx_img);
        user_main_rel = (RelativeLayout) getViewById(R.id.user_main_rel);
        btn_signin = (TextView) getViewById(R.id.btn_signin);
        btn_login = (TextView) getViewById(R.id.btn_login);
        settingsLayout = (LinearLayout) getViewById(R.id.ll_set);
        serviceLayout = (LinearLayout) getViewById(R.id.ll_service);
        classLayout = (LinearLayout) getViewById(R.id.ll_class);
        orderLayout = (LinearLayout) getViewById(R.id.ll_order);
        learningCardLayout = (LinearLayout) getViewById(R.id.ll_learning_card);
        couponLayout = (LinearLayout) getViewById(R.id.ll_coupon);
        addressLayout = (LinearLayout) getViewById(R.id.ll_address);
        // This runs only after every field it touches is bound: havelogin_rel, nologin_rel,
        // userName_tv and usertx_img. Calling it earlier would dereference null fields.
        ReshData();
        // The subscription is registered with this fragment as its owner. Only login types 99 and
        // 188 do anything. Since an event carries one type, it reaches at most one of the two
        // branches, and any other type is ignored.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 99) {
                    ReshData();
                }
                if(rxLoginBean.getLoginType() == 188){
                    showLxkfView();
                }
            }

        });

        // Click handlers are attached last, once all the row fields they use are bound.
        setListener();
    }


    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each menu row follows the same pattern: ask checkLogin, and navigate only when it
        // returns true. When it returns false, checkLogin has already opened the login screen.
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/set").navigation();
                }
            }
        });
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/public/promotion").navigation();
                }
            }
        });
        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/clazz/myclass").navigation();
                }
            }
        });
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    // The order list is opened with a "page" extra of 0.
                    ARouter.getInstance().build("/order/orderlist").withInt("page",0).navigation();
                }
            }
        });
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/public/coupon").navigation();
                }
            }
        });
        learningCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/public/learningcard").navigation();
                }
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/public/address").navigation();
                }
            }
        });


        user_main_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header tap while logged out does nothing, unlike the menu rows, which redirect
                // to login.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) return;
                ARouter.getInstance().build("/user/updatauser").navigation();
            }
        });
        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in button passes login=2, while the login button below passes
                // isAgainLogin=true.
                ARouter.getInstance()
                        .build("/public/SignInActivity")
                        .withInt("login", 2)
                        .navigation();

            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/public/LoginActivity")
                        .withBoolean("isAgainLogin", true).navigation();

            }
        });

    }

    /**
     * 检登陆
     */
    @Override
    public boolean checkLogin() {
        // Returns true when login info exists. Otherwise it opens the login screen with
        // isAgainLogin=true as a side effect and returns false, so callers only need to skip their
        // own navigation.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            ARouter.getInstance()
                    .build("/public/LoginActivity")
                    .withBoolean("isAgainLogin", true).navigation();
            return false;
        }
        return true;
    }

    private void ReshData() {
        // The logged-out branch only swaps visibility. Any name and avatar set earlier stay in the
        // hidden panel until the next logged-in refresh.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            havelogin_rel.setVisibility(View.GONE);
            nologin_rel.setVisibility(View.VISIBLE);
        } else {
            havelogin_rel.setVisibility(View.VISIBLE);
            nologin_rel.setVisibility(View.GONE);
            userName_tv.setText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
            // The login info is fetched again for each field rather than held in a local variable.
            // The drawable main_user_icon is passed alongside the avatar value.
            GlideManager.getInstance().setGlideRoundTransImage(usertx_img, R.drawable.main_user_icon, getActivity(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());

        }

    }


    private void  showLxkfView(){
        Log.e("练习客服","----");
        // The layout is inflated with no parent and shown centered through StyledDialog. The
        // returned Dialog is captured by both click handlers so either one can close it.
        View islocationview = LayoutInflater.from(getActivity()).inflate(R.layout.main_lxkf_layout, null);
        LinearLayout main_teacher_frist = islocationview.findViewById(R.id.main_teacher_frist);
        ImageView img_cancel = islocationview.findViewById(R.id.img_cancel);
        Dialog dialog = StyledDialog.buildCustom(islocationview, Gravity.CENTER).show();
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a second tap from dismissing a dialog that is already
                // gone.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        main_teacher_frist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CALL_PHONE is requested here because showCallPhoneDialog places the call
                // directly with ACTION_CALL.
                PerMissionsManager.newInstance().getUserPerMissions(getActivity(), new PerMissionCall() {
                    @Override
                    public void userPerMissionStatus(boolean typepre) {
                        if (typepre) {
                            showCallPhoneDialog("400-0000-000");
                        }
                        // This runs whether or not permission was granted, so the contact dialog
                        // always closes after the permission result.
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        });
    }


    /**
     * 显示拨打电话的Dialog
     */
    private void showCallPhoneDialog(String tel){
        // showCallPhoneDialog does no permission check of its own; its only caller requests
        // CALL_PHONE first. The first button starts the call to the given number, and the second
        // calls StyledDialog.dismissLoading.
        StyledDialog.buildIosAlert("", "呼叫：" + tel, new MyDialogListener() {
            @Override
            public void onFirst() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + tel));
                startActivity(intent);
            }

            @Override
            public void onSecond() {
                StyledDialog.dismissLoading();
            }
        }).show();
    }

}
