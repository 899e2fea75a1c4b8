/*
 * Drives the user tab registered at /user/main. Its header switches between a logged-in group
 * (name, phone, avatar) and a logged-out group (login and register buttons), and below it a
 * RecyclerView menu opens ARouter routes. refreshData picks the header state from
 * AppLoginUserInfoUtils when the view is created and again whenever an RxBus RxLoginBean of type
 * 99 arrives. Menu clicks navigate only for rows with a non-empty route when checkLogin passes.
 */
package com.soldetec.www.module_usering.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.UserMainAdapter;
import com.soldetec.www.module_usering.bean.UserItemBean;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.image.GlideManager;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/main")
public class UserMainFragment extends LazyFragment {
    /**
     * Seven drawable ids, paired by index with the seven string ids in textList.
     */
    private static int[] image = {R.drawable.user_28_notice, R.drawable.user_29_class, R.drawable.user_30_qa, R.drawable.user_31_order,
            R.drawable.user_33_scan, R.drawable.user_34_service, R.drawable.user_35_set
    };

    private static int[] textList = {R.string.user_notify, R.string.user_coursecache, R.string.user_myquestion, R.string.user_myorder,
            R.string.user_scan, R.string.user_service, R.string.user_set
    };

    private Button loginBtn;
    private Button registerBtn;
    private Group nologinGroup;
    private ImageView imageIv;
    private TextView nameTv;
    private TextView phoneTv;
    private View userClickView;
    private Group loginGroup;
    private RecyclerView recyclerView;

    /**
     * Created in onCreateViewLazy; initUserData and the item click listener both rely on it
     * already being set.
     */
    private UserMainAdapter adapter;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.user_fragment_user);
        loginBtn = (Button) getViewById(R.id.btn_login);
        registerBtn = (Button) getViewById(R.id.btn_register);
        nologinGroup = (Group) getViewById(R.id.nologin_group);
        imageIv = (ImageView) getViewById(R.id.iv_image);
        nameTv = (TextView) getViewById(R.id.tv_name);
        phoneTv = (TextView) getViewById(R.id.tv_phone);
        userClickView = getViewById(R.id.user_click_view);
        loginGroup = (Group) getViewById(R.id.login_group);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);

        // Listens for RxLoginBean events, so the header can redraw after a login or logout without
        // recreating the view.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // 99: login state changed, 188: show customer-service view
                if (rxLoginBean.getLoginType() == 99) {
                    refreshData();
                }
                if (rxLoginBean.getLoginType() == 188) {
                    showLxkfView();
                }
            }
        });
        // Runs once now so the header matches the stored login state; it touches only header
        // views, so it can run before the adapter exists.
        refreshData();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new UserMainAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        // Must follow the adapter assignment above, because initUserData calls adapter.addAll.
        initUserData();
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<UserItemBean>() {
            @Override
            public void onItemClick(int position, View view, UserItemBean data) {
                // The && short-circuits, so the base class's checkLogin() is consulted only for
                // rows that have a route, and every row added by initUserData has one.
                if(!TextUtils.isEmpty(data.getRoutePath()) && checkLogin()){
                    ARouter.getInstance().build(data.getRoutePath())
                        .navigation();
                }
            }
        });
    }

    private void initUserData() {
        List<UserItemBean> beans = new ArrayList<>();
        // Eight rows, each with a route and an empty web address; only the second and fifth rows
        // set showBottomLine to true.
        beans.add(new UserItemBean("我的班级", R.drawable.user_ic_class,"/clazz/myclass","",false));
        beans.add(new UserItemBean("我的学习卡", R.drawable.user_ic_learning_card,"/public/learningcard","",true));
        beans.add(new UserItemBean("我的订单", R.drawable.user_ic_order,"/order/orderlist","",false));
        beans.add(new UserItemBean("我的优惠券", R.drawable.user_ic_coupon,"/public/coupon","",false));
        beans.add(new UserItemBean("收货地址", R.drawable.user_ic_address,"/public/address","",true));
        beans.add(new UserItemBean("消息", R.drawable.user_28_notice,"/public/messagelist","",false));
        beans.add(new UserItemBean("推广中心", R.drawable.user_ic_promotion,"/public/promotion","",false));
        beans.add(new UserItemBean("设置", R.drawable.user_ic_settings,"/user/set","",false));
        adapter.addAll(beans);
    }

    private void refreshData() {
        // A null login record means logged out, and any non-null record shows the logged-in
        // header.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            notLogin();
        } else {
            login();
        }
    }

    private void login() {
        loginGroup.setVisibility(View.VISIBLE);
        nologinGroup.setVisibility(View.GONE);
        // The record is fetched again here rather than passed in, since refreshData has just
        // checked that it is non-null.
        UserLoginBean userlogin = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        nameTv.setText(userlogin.getUserNiceName());
        phoneTv.setText(userlogin.getUserPhone());
        // Loads the address from getUserAval into imageIv through GlideManager, passing
        // R.drawable.headimage along with it.
        GlideManager.getInstance().setGlideRoundTransImage(imageIv, R.drawable.headimage, AppUtils.getContext(), userlogin.getUserAval());
        userClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener stays attached after a logout because notLogin never removes it, so
                // this check stops a logged-out tap from opening /user/updatauser.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    return;
                }
                ARouter.getInstance().build("/user/updatauser").navigation();
            }
        });
    }

    private void notLogin() {
        loginGroup.setVisibility(View.GONE);
        nologinGroup.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated logouts still leave one
        // listener per button.
        buttonListen();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    private void buttonListen() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to /public/LoginActivity with the boolean extra isAgainLogin set to true.
                ARouter.getInstance().build("/public/LoginActivity")
                        .withBoolean("isAgainLogin",true)
                        .navigation();
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the int extra login with value 2 to the sign-in route.
                ARouter.getInstance().build("/public/SignInActivity").withInt("login", 2).navigation();
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    /**
     * Called from the RxBus handler when a type 188 event arrives.
     */
    private void showLxkfView() {

    }

    /**
     * Results delivered to this fragment are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
