/*
 * Shows one course's detail screen and drives sign-up, sharing, commenting and coupon collection
 * for it. The course id comes from the launching intent. The presenter loads the course and calls
 * back SuccessData, which fills the price bar and the tab pager. Later reloads come from
 * pull-to-refresh, RxBus events or a finished free order, and they update the existing fragments
 * in place instead of rebuilding them. Tapping sign-up either opens a profile-completion dialog or
 * fetches the profile. Based on the price, it then places a free order or routes to the paid order
 * screen.
 */
package com.soldetec.www.module_course.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hss01248.dialog.StyledDialog;
import com.soldetec.www.common_coorinator.CoordinatorTabLayout;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.MyPagerAdapter;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CommentsBean;
import com.soldetec.www.module_course.bean.CourseInfoBean;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.bean.DownOrderBean;
import com.soldetec.www.module_course.bean.PersonalBean;
import com.soldetec.www.module_course.fragment.CommentFragment;
import com.soldetec.www.module_course.fragment.CourseOutFragment;
import com.soldetec.www.module_course.fragment.CourseWebViewFragment;
import com.soldetec.www.module_course.fragment.MaterialCourseFragment;
import com.soldetec.www.module_course.mvp.contranct.CourseInfoContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseInfoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.ShapeBean;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.PickerHelper;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.AddressPickTask;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.CollectCouponDialog;
import com.wb.baselib.view.CouponLayout;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyRatingBar;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the view side of the presenter contract. The presenter reports load states, course
 * data, purchase state, profile data, comment completion and coupon results through the overridden
 * callbacks below.
 */
@Route(path = "/course/info")
public class CourseInfoActivity extends MvpActivity<CourseInfoPresenter> implements CourseInfoContranct.CourseInfoView {
    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;
    /**
     * Read once from the "course_id" intent extra. It is reused for every reload and as the id in
     * the first tab's page address.
     */
    private String courseId;//课程id
    private LinearLayout bottom_ll;
    private TextView isbuy_tv;//是否购买课程
    /**
     * Holds the tab titles in pager order. Index 3 is overwritten on each load with the comment
     * count, so this array stays tied to the fragment order built in initFragments.
     */
    private final String[] mTitles = {"课程详情", "开始学习", "课程资料", "课程评价"};
    private CoordinatorTabLayout mCoordinatorTabLayout;
    private MyPagerAdapter myPagerAdapter;
    private ArrayList<Fragment> mFragments;
    private ViewPager mViewPager;
    /**
     * Null until the first SuccessData. The share, comment, coupon and order handlers read it, so
     * they assume a load has already succeeded.
     */
    private CourseInfoBean courseInfoBean;
    /**
     * Tab to show after each load. It starts at 0, becomes 1 when the intent carries "to_outline",
     * and follows the user's page selection so a reload keeps the current tab.
     */
    private int mCurrentPage = 0;
    private TextView tv_classify;
    private TextView price_tv;
    private View priceLineView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView shareIv;
    /**
     * Area ids submitted by the profile dialog's save button. They are seeded from the user info
     * when the dialog opens and replaced only when the address picker returns a county.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    private Dialog prefecInfodialog;
    /**
     * Mirrors the purchase flag from the last SuccessData or SuccessBuy, and is passed to the
     * presenter on non-refresh reloads.
     */
    private boolean isBuy;
    /**
     * Star score for the comment dialog. It is reset to 5 each time the dialog opens and truncated
     * from the rating bar's float value.
     */
    private int currentPf;
    private  Dialog dialog;
    private CouponLayout couponLayout;
    @Override
    protected CourseInfoPresenter onCreatePresenter() {

        return new CourseInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_courseinfo_layout);
        // A missing extra leaves courseId null, and that null is what gets sent to the presenter.
        courseId = getIntent().getStringExtra("course_id");
        if (getIntent().getBooleanExtra("to_outline", false)) {
            mCurrentPage = 1;
        }
        multipleStatusView = getViewById(R.id.multiplestatusview);
        topBarView = getViewById(R.id.topbarview);
        shareIv=(ImageView)topBarView.getRightCustomView().findViewById(R.id.iv_share);
        bottom_ll = getViewById(R.id.bottom_ll);
        bottom_ll.setVisibility(View.VISIBLE);
        multipleStatusView.showContent();
        mCoordinatorTabLayout = getViewById(R.id.coordinatortablayout);
        mFragments = new ArrayList<>();
        mViewPager = getViewById(R.id.vp);
        isbuy_tv = getViewById(R.id.isbuy_tv);
        price_tv = getViewById(R.id.price_tv);
        priceLineView = getViewById(R.id.view_price_line);
        tv_classify = getViewById(R.id.tv_classify);
        // Starts the first course load right away; its result arrives through SuccessData.
        mPresenter.getCourseInfo(courseId, isBuy);
        mRefreshLayout = getViewById(R.id.refreshLayout);
        couponDivider = getViewById(R.id.coupon_divider);
        couponLayout = getViewById(R.id.coupon_layout);
        RefreshUtils.getInstance(mRefreshLayout, this).defaultRefreSh();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mCoordinatorTabLayout.setBackEnable(false).setupWithViewPager(mViewPager);
        // Reloads the course when a login event with type 901 arrives. postOrder posts exactly
        // that event after a free order succeeds, so enrolment shows up without leaving the
        // screen.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 901) {
                    mPresenter.getCourseInfo(courseId, isBuy);
                }
            }
        });
        // Reloads the course on message type 1331. Both subscriptions are registered against this
        // activity through RxBus.
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 1331) {
                    mPresenter.getCourseInfo(courseId, isBuy);
                }
            }
        });
        // A limit of 3 on four pages keeps every fragment alive. initFragments relies on this when
        // it updates the argument bundles of fragments that are not currently visible.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * On the first call it creates four fragments in the order of mTitles. On later calls it
     * writes fresh outline, material and comment lists into the existing fragments' argument
     * bundles and asks each to refresh. The casts assume positions 1, 2 and 3 still hold those
     * fragment types. Position 0 is never updated because its page depends only on courseId.
     */
    private void initFragments(CourseInfoBean courseInfoBean) {
        if (mFragments.size() == 0) {
            mFragments.add(CourseWebViewFragment.newInstcace("http://www.eduapp.example/#/appDetail?tid=" + courseId));
            mFragments.add(CourseOutFragment.newInstcace(courseInfoBean.getInfo().getIs_homework(), courseInfoBean.getList()));
            mFragments.add(MaterialCourseFragment.newInstance(courseInfoBean.getDatum(), courseInfoBean.getInfo().getTitle()));
            mFragments.add(CommentFragment.newInstance(courseInfoBean.getComments(), true));

        } else {
            Bundle outLineBundle = mFragments.get(1).getArguments();
            outLineBundle.putParcelableArrayList("courseInfoChildData", (ArrayList<? extends Parcelable>) courseInfoBean.getList());
            outLineBundle.putInt("hasHomework", courseInfoBean.getInfo().getIs_homework());
            ((CourseOutFragment) mFragments.get(1)).refresh();

            Bundle materialCourseBundle = mFragments.get(2).getArguments();
            materialCourseBundle.putParcelableArrayList("myMaterialData", (ArrayList<? extends Parcelable>) courseInfoBean.getDatum());
            materialCourseBundle.putString("title", courseInfoBean.getInfo().getTitle());
            ((MaterialCourseFragment) mFragments.get(2)).refresh();


            Bundle commentBundle = mFragments.get(3).getArguments();
            commentBundle.putParcelableArrayList("comments", (ArrayList<? extends Parcelable>) courseInfoBean.getComments());
            ((CommentFragment) mFragments.get(3)).refresh();

        }

    }

    /**
     * Sets the fourth title from the comment count, so three comments give "评价(3)" and a null list
     * gives "评价(0)". It then creates the adapter once; later calls only push the new titles.
     */
    private void initViewPager() {
        List<CommentsBean> comments = courseInfoBean.getComments();
        mTitles[3] = "评价(" + (comments == null ? 0 : comments.size()) + ")";
        if (myPagerAdapter == null) {
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(myPagerAdapter);
        } else {
            myPagerAdapter.setTitle(mTitles);
        }

    }

    @Override
    protected void setListener() {
        // Sign-up entry point. When nobody is logged in, it opens the login route and stops.
        // Otherwise checkInfo decides between fetching the server profile, whose result lands in
        // setPersonalData, and opening the profile dialog with the locally cached info.
        isbuy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断用户是否登录，登录判断是否完善信息
                UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                if (userLoginInfo == null) {
                    ARouter.getInstance().build("/public/LoginActivity")
                            .withBoolean("isAgainLogin", true).navigation();
                    return;
                } else {
                    boolean b = checkInfo(userLoginInfo);
                    //信息不够补充信息
                    if (b) {
                        mPresenter.getPersonalData();
                        return;
                    }
                    showPrefectInfoView(userLoginInfo);
                }


            }
        });

        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always passes true for the purchase flag, unlike the other
                // reloads, which pass the isBuy field.
                mPresenter.getCourseInfo(courseId, true);
            }
        });

        // Builds a new share list for each tap. With no cover image it shares at once without a
        // bitmap. Otherwise it shows the loading dialog while the cover downloads as a bitmap,
        // closes the dialog on success or failure, and shares with or without the image.
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享

                final ArrayList<ShapeBean> shapes = new ArrayList<>();
                CourseInfoData info = courseInfoBean.getInfo();
                final String title = info.getTitle();
                final String subtitle = info.getSubtitle();
                final String webPageUrl = BaseAppConfig.H5URL + "/course_detail.html?id=" + info.getId();
                if (StringUtils.isEmpty(courseInfoBean.getInfo().getCourse_cover())) {
                    share(null, title, subtitle, shapes, webPageUrl);
                } else {
                    showLoadV("");
                    Glide.with(CourseInfoActivity.this).load(courseInfoBean.getInfo().getCourse_cover()).asBitmap()
                            .error(R.drawable.course_default)
                            .placeholder(R.drawable.course_default)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    closeLoadV();
                                    share(resource, title, subtitle, shapes, webPageUrl);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    closeLoadV();
                                    share(null, title, subtitle, shapes, webPageUrl);
                                }
                            });
                }
            }
        });
    }

    /**
     * Appends four share targets in a fixed order. All of them carry the same title, subtitle, web
     * page address and optional bitmap, then the list goes to the share sheet. Each outcome,
     * whether completed, failed or cancelled, ends in a short toast.
     */
    private void share(Bitmap resource, String title, String subtitle, ArrayList<ShapeBean> shapes, String webPageUrl) {
        shapes.add(new ShapeBean(R.drawable.share_wx, "微信", ShapeTypeConfig.WX, title, subtitle, webPageUrl, resource));
        shapes.add(new ShapeBean(R.drawable.share_wxp, "微信朋友圈", ShapeTypeConfig.WXP, title, subtitle, webPageUrl, resource));
        shapes.add(new ShapeBean(R.drawable.share_qq, "QQ", ShapeTypeConfig.QQ, title, subtitle, webPageUrl, resource));
        shapes.add(new ShapeBean(R.drawable.share_qqzone, "QQ空间", ShapeTypeConfig.QQZONE, title, subtitle, webPageUrl, resource));
        JpushUtils.getInstance().openShape(shapes, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showShortToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                showShortToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showShortToast("分享取消");
            }
        });
    }

    /**
     * Returns true only when nickname, area and school are all non-empty and sex is exactly "0" or
     * "1". For example, sex "2" or an empty school gives false, and the click handler then opens
     * the profile dialog instead.
     */
    private boolean checkInfo(UserLoginBean userLoginInfo) {
        if (StringUtils.isEmpty(userLoginInfo.getUserNiceName()) ||
                !("0".equals(userLoginInfo.getUserSex()) || "1".equals(userLoginInfo.getUserSex())) ||
                StringUtils.isEmpty(userLoginInfo.getArea()) ||
                StringUtils.isEmpty(userLoginInfo.getSchool())) {
            return false;
        }
        return true;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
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
     * Handles each successful course load. It hides the loading dialog, ends any refresh, stores
     * the bean, sets the price bar, then rebuilds the pager. When the course is bought, the button
     * is disabled and the bottom bar hidden. A refund in progress shows "退款中" with the button
     * disabled. Otherwise sign-up is enabled.
     */
    @Override
    public void SuccessData(CourseInfoBean courseInfoBean) {
        hidLoadDiaLog();
        mRefreshLayout.finishRefresh();
        this.courseInfoBean = courseInfoBean;
        multipleStatusView.showContent();
        CourseInfoData info = courseInfoBean.getInfo();
        isBuy = info.isBuy();
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            isbuy_tv.setText("立即报名");
        }
        tv_classify.setText(courseInfoBean.getInfo().getClassify_title());
        if (info.isBuy()) {
            //购买过只需要改变颜色，不需要改变网络请求
            price_tv.setText("已报名");
            price_tv.setTextColor(ContextCompat.getColor(this, R.color.main_text_content));
            priceLineView.setBackgroundColor(ContextCompat.getColor(this, R.color.main_text_content));
            isbuy_tv.setEnabled(false);
            bottom_ll.setVisibility(View.GONE);
        } else {
            if(info.isRefund()){
                isbuy_tv.setEnabled(false);
                isbuy_tv.setText("退款中");
                bottom_ll.setVisibility(View.VISIBLE);
                price_tv.setText("退款中");
                price_tv.setTextColor(ContextCompat.getColor(this, R.color.main_text_content));
                priceLineView.setBackgroundColor(ContextCompat.getColor(this, R.color.main_text_content));
            }else {
                isbuy_tv.setText("立即报名");
                bottom_ll.setVisibility(View.VISIBLE);
                isbuy_tv.setEnabled(true);
                price_tv.setTextColor(ContextCompat.getColor(this, R.color.common_bg));
                priceLineView.setBackgroundColor(ContextCompat.getColor(this, R.color.common_bg));
                // Free is detected by an exact string match on "0.0". Any other price text is
                // shown after a currency sign, so "99.0" displays as "￥99.0".
                if ("0.0".equals(this.courseInfoBean.getInfo().getPrice())) {
                    price_tv.setText("免费");
                } else {
                    price_tv.setText("￥" + this.courseInfoBean.getInfo().getPrice());
                }
            }

        }

        initCoorLayout(this.courseInfoBean);

    }

    /**
     * Runs after SuccessData has stored the bean. It updates the fragments and titles, restores
     * the remembered tab, then fills the header title, subtitle, teachers and cover image.
     */
    @Override
    public void initCoorLayout(CourseInfoBean courseInfoBean) {
        initFragments(courseInfoBean);
        initViewPager();
        mViewPager.setCurrentItem(mCurrentPage);
        mCoordinatorTabLayout.setCTitle(courseInfoBean.getInfo().getTitle())
                .setDesTitle(courseInfoBean.getInfo().getSubtitle())
                .setTeacherList(courseInfoBean.getTeachers());
        GlideManager.getInstance().setCommonPhoto(mCoordinatorTabLayout.getImageView(), R.drawable.course_default, this, courseInfoBean.getInfo().getCourse_cover(),false);
    }

    /**
     * When the result's is_buy is 1, it marks the course as signed up, disables the button and
     * hides the bottom bar. Any other value only re-enables the button and leaves the price text
     * as it was.
     */
    @Override
    public void SuccessBuy(BuyBean buyBean) {
        hidLoadDiaLog();
        multipleStatusView.showContent();
        isBuy = buyBean.getIs_buy() == 1 ? true : false;
        isbuy_tv.setEnabled(!isBuy);
        if (buyBean.getIs_buy() == 1) {
            price_tv.setText("已报名");
            bottom_ll.setVisibility(View.GONE);
            price_tv.setTextColor(ContextCompat.getColor(this, R.color.main_text_content));
            priceLineView.setBackgroundColor(ContextCompat.getColor(this, R.color.main_text_content));

        }
    }

    /**
     * Receives the server profile after the sign-up tap. A null school or a province id of 0
     * reopens the profile dialog. With no course loaded it does nothing. A price of exactly "0.0"
     * places the order directly. Anything else routes to the order screen with the course id,
     * cover, teacher ids, price and title as strings.
     */
    @Override
    public void setPersonalData(PersonalBean personalBean) {
        //判断用户信息是否完整
        if (personalBean.getSchool() == null || personalBean.getProvince_id() == 0) {
            showPrefectInfoView(personalBean);
        } else if (courseInfoBean == null) {
            return;
        } else if ("0.0".equals(courseInfoBean.getInfo().getPrice())) {
            postOrder();
        } else {
            ARouter.getInstance()
                    .build("/order/again")
                    .withString("shop_id", "" + courseInfoBean.getInfo().getId())
                    .withString("courseImg", courseInfoBean.getInfo().getCourse_cover())
                    .withString("teacherName", courseInfoBean.getInfo().getTeacher_ids())
                    .withString("price", "" + courseInfoBean.getInfo().getPrice())
                    .withString("courseName", courseInfoBean.getInfo().getTitle())
                    .navigation();
        }
    }

    @Override
    public void closePerfectInfoView() {

        // Dismisses the profile dialog only if one was created and is still showing, so it does
        // nothing when called before any dialog exists.
        if (prefecInfodialog != null && prefecInfodialog.isShowing()) {
            prefecInfodialog.dismiss();
        }
    }

    @Override
    public void submitWork(String send_work_id, String isNewWork) {
        // Opens the homework screen for the given work id, always with position 1.
        ARouter.getInstance().build("/clazz/homework")
                .withString("id", send_work_id)
                .withInt("position", 1)
                .withString("new_work",isNewWork)
                .navigation();
    }

    /**
     * Places a free order for the logged-in user and this course. The caller path only reaches it
     * after a login check. On success the loading dialog stays up: the 901 event it posts triggers
     * a reload, and SuccessData then hides the dialog. On failure the dialog is hidden and the
     * server message is shown.
     */
    private void postOrder() {
        showLoadDiaLog("请稍后...");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("tag_type", "1");
        map.put("shop_id", "" + courseInfoBean.getInfo().getId());
        map.put("order_type", "1");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class)
                        .downOrder(map),
                new BaseObserver<Result<DownOrderBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<DownOrderBean> result) {
                        RxBus.getIntanceBus().post(new RxLoginBean(901));
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                        showLongToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Requires login first, then uses the course's is_buy code. A code of 0 shows "please sign
     * up", 2 shows "withdrawing", and only 1 returns true. For example, code 2 shows the toast and
     * returns false.
     */
    public boolean checkBuy() {
        if (!checkLogin()) {
            return false;
        }
        if (courseInfoBean.getInfo().getIs_buy() == 0) {
            showShortToast("请先报名");
        } else if (courseInfoBean.getInfo().getIs_buy() == 2) {
            showShortToast("退课中无法操作");
        }
        return courseInfoBean.getInfo().getIs_buy() == 1 ? true : false;
    }

    /**
     * Writes the server profile into the login-info object from AppLoginUserInfoUtils, turning
     * numeric ids and sex into strings (a province id of 12 becomes "12"). It then opens the
     * dialog from that object.
     */
    private void showPrefectInfoView(PersonalBean personalBean) {
        UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        userLoginInfo.setUserSex(personalBean.getSex() + "");
        userLoginInfo.setUserNiceName(personalBean.getUser_nickname());
        userLoginInfo.setSchool(personalBean.getSchool());
        userLoginInfo.setProvinceId(personalBean.getProvince_id() + "");
        userLoginInfo.setCityId(personalBean.getCity_id() + "");
        userLoginInfo.setAreaId(personalBean.getArea_id() + "");
        userLoginInfo.setProvince(personalBean.getProvince_name());
        userLoginInfo.setCity(personalBean.getCity());
        userLoginInfo.setArea(personalBean.getArea_name());
        showPrefectInfoView(userLoginInfo);
    }

    /**
     * Builds the profile-completion dialog. Name, school and sex are prefilled. The address text
     * is only greyed when province, city and area are all empty. The exam date always starts
     * empty, so the user must pick one before saving.
     */
    private void showPrefectInfoView(UserLoginBean userLoginInfo) {
        provinceId = userLoginInfo.getProvinceId();
        cityId = userLoginInfo.getCityId();
        countyId = userLoginInfo.getAreaId();
        View inflate = LayoutInflater.from(this).inflate(R.layout.course_prfect_info_layout, null);
        TextView saveTv = inflate.findViewById(R.id.tv_save);
        final TextView nameEt = inflate.findViewById(R.id.et_name);
        nameEt.setText(userLoginInfo.getUserNiceName());
        final EditText schoolEt = inflate.findViewById(R.id.et_school);
        schoolEt.setText(userLoginInfo.getSchool());
        final TextView addressEt = inflate.findViewById(R.id.et_address);
        addressEt.setTextColor(ContextCompat.getColor(this, StringUtils.isEmpty(userLoginInfo.getProvince()) &&
                StringUtils.isEmpty(userLoginInfo.getCity()) &&
                StringUtils.isEmpty(userLoginInfo.getArea()) ? R.color.main_bg_grey : R.color.main_text_content));
        final TextView examDateTv = inflate.findViewById(R.id.tv_exam_date);
        final RadioButton maleRb = inflate.findViewById(R.id.rb_male);
        final RadioButton femaleRb = inflate.findViewById(R.id.rb_female);
        if ("0".equals(userLoginInfo.getUserSex())) {
            maleRb.setChecked(true);
        } else if ("1".equals(userLoginInfo.getUserSex())) {
            femaleRb.setChecked(true);
        }
        ImageView cancelIv = inflate.findViewById(R.id.img_cancel);
        prefecInfodialog = StyledDialog.buildCustom(inflate, Gravity.CENTER).show();
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prefecInfodialog.isShowing()) {
                    prefecInfodialog.dismiss();
                }
            }
        });
        examDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinglePicker<String> examDatePicker = PickerHelper.getExamDatePicker(CourseInfoActivity.this);
                examDatePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {

                    @Override
                    public void onItemPicked(int index, String item) {
                        examDateTv.setText(item);
                    }
                });
                examDatePicker.show();
            }
        });
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, RequestBody> map = new HashMap<>();
                String name = nameEt.getText().toString().trim();
                String school = schoolEt.getText().toString().trim();
                String examDate = examDateTv.getText().toString().trim();
                // Save requires a checked sex button and a non-empty name, school and exam date.
                // The address is not checked, so the area ids seeded at opening are sent unchanged
                // if the picker was never used.
                if (!(maleRb.isChecked() || femaleRb.isChecked()) || StringUtils.isEmpty(name) || StringUtils.isEmpty(school)
                        || StringUtils.isEmpty(examDate)) {
                    showShortToast("请完整填写个人信息");
                } else {
                    map.put("id", toRequestBodyOfText(userLoginInfo.getUid()));
                    map.put("birthday", toRequestBodyOfText(userLoginInfo.getUserBri()));
                    map.put("user_nickname", toRequestBodyOfText(name));
                    // Female maps to "1" and anything else to "0", matching the "0"/"1" codes that
                    // checkInfo and the radio prefill expect.
                    String sex = femaleRb.isChecked() ? "1" : "0";
                    map.put("sex", toRequestBodyOfText(sex));
                    map.put("school", toRequestBodyOfText(school));
                    map.put("province_id", toRequestBodyOfText(provinceId));
                    map.put("city_id", toRequestBodyOfText(cityId));
                    map.put("area_id", toRequestBodyOfText(countyId));
                    map.put("zksj", toRequestBodyOfText(examDate));
                    // Each field goes as a plain-text multipart part; null values become empty
                    // strings through toRequestBodyOfText.
                    mPresenter.saveUserInfo(map);
                }

            }
        });
        addressEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressPickTask addressPickTask = new AddressPickTask(CourseInfoActivity.this);
                addressPickTask.setHideProvince(false);
                addressPickTask.setHideCounty(false);//是否显示县级地址选项
                addressPickTask.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showShortToast("数据初始化失败");

                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // When no county comes back, the picked names are only logged and toasted,
                        // and the stored ids keep their previous values.
                        if (county == null) {
                            Log.e("county == null: ", province.getAreaName() + city.getAreaName());
                            showShortToast(province.getAreaName() + city.getAreaName());
                        } else {
                            provinceId = province.getAreaId();
                            cityId = city.getAreaId();
                            countyId = county.getAreaId();
                            userLoginInfo.setProvince(province.getAreaName());
                            userLoginInfo.setCity(city.getAreaName());
                            userLoginInfo.setArea(county.getAreaName());
                            addressEt.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                            addressEt.setTextColor(ContextCompat.getColor(CourseInfoActivity.this, R.color.main_text_title));
                        }
                    }
                });
                // The picker opens on the user's saved location only when all three names are
                // present. If any one is empty, it falls back to a fixed default location.
                if (TextUtils.isEmpty(userLoginInfo.getProvince()) || TextUtils.isEmpty(userLoginInfo.getCity()) || TextUtils.isEmpty(userLoginInfo.getArea())) {
                    addressPickTask.execute("北京", "北京", "东城");
                } else {
                    addressPickTask.execute(userLoginInfo.getProvince(), userLoginInfo.getCity(), userLoginInfo.getArea());
                }
            }
        });
    }

    /**
     * Wraps a string as a text/plain request body; null becomes "", so every multipart field is
     * always present.
     */
    public RequestBody toRequestBodyOfText(String str) {
        if (str == null)
            str = "";
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), str);
        return requestBody;
    }

    public void submitWork() {
        mPresenter.submitWork();
    }


    public void commentCourse() {
        userComment();
    }

    /**
     * Opens the rating and comment dialog. The score is reset to 5 after the dialog is shown, and
     * the rating bar's value is cast to int, so 3.5 stars is sent as 3.
     */
    private void userComment() {
        View mComentView = LayoutInflater.from(this).inflate(R.layout.common_comment_layout, null);
        MyRatingBar mMyRatingBar = mComentView.findViewById(R.id.mRatingBar);
        final EditText comment_context_ed = mComentView.findViewById(R.id.comment_context_ed);
        TextView postCommentTv = mComentView.findViewById(R.id.post_comment_tv);
        ImageView cancelImg = mComentView.findViewById(R.id.cancel_img);
        final TextView tv_length = mComentView.findViewById(R.id.tv_length);
        mMyRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                currentPf = (int) RatingCount;
            }
        });

        dialog = StyledDialog.buildCustom(mComentView, Gravity.CENTER).show();
        currentPf = 5;//默认满分
        /**
         * 取消
         */
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });


        //显示已输入字数
        comment_context_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                int len = content.length();
                // Only displays the typed length against 200, for example "37/200". Nothing here
                // blocks longer text.
                tv_length.setText(len + "/200");
            }
        });

        /**
         * 提交评价
         */
        postCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed empty text is rejected with a toast. Otherwise the course id, the text
                // and the score as a string (such as "4") go to the presenter, which reports back
                // through finishComment.
                String content = comment_context_ed.getText().toString().trim();
                if (content == null || content.equals("")) {
                    showToastMsg("请输入评价内容！");
                    return;
                }
                mPresenter.postComment(courseInfoBean.getInfo().getId(), content, currentPf + "");
            }
        });
    }

    @Override
    public void finishComment() {
        // The success toast appears only when the comment dialog is still open, and it is
        // dismissed at the same time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            showShortToast("评价成功");
        }
    }

    @Override
    public void showLoading() {
        multipleStatusView.showLoading();
    }

    private CollectCouponDialog collectCouponDialog;
    private View couponDivider;

    /**
     * An empty or null list hides both the coupon strip and its divider. Otherwise the strip shows
     * the coupons against the course price, and a tap, after a login check, opens the collect
     * dialog.
     */
    @Override
    public void showCouponLayout(final List<CouponBean> list) {
        if (list == null || list.size() == 0) {
            couponLayout.setVisibility(View.GONE);
            couponDivider.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponDivider.setVisibility(View.VISIBLE);
            couponLayout.setCouponList(list, courseInfoBean.getInfo().getPrice());
            couponLayout.setCouponImgClickListener(new CouponLayout.CouponClickListener() {
                @Override
                public void onCouponClick(List<CouponBean> clickedList) {
                    if (!checkLogin()) {
                        return;
                    }
                    // The collect dialog is created once and reused. Later taps only replace its
                    // list with the one from the latest showCouponLayout call.
                    if (collectCouponDialog == null) {

                        collectCouponDialog = new CollectCouponDialog(CourseInfoActivity.this)
                                .setCouponList(list)
                                .setOnCouponSelectDialogListener(new CollectCouponDialog.OnCouponSelectDialogListener() {
                                    @Override
                                    public void onCouponItemSelected(int adapterPosition, final CouponBean item) {
                                        // Passes the row position along with the coupon id, so the
                                        // presenter's result can find the same row in
                                        // handleCouponCollect.
                                        mPresenter.collectCoupon(adapterPosition, item.getId());
                                    }
                                });
                    } else {
                        collectCouponDialog.setCouponList(list);
                    }
                    collectCouponDialog.show();

                }
            });

        }
    }

    @Override
    public void handleCouponCollect(int positionInList, int collectStatus) {
        //显示领取成功
        showShortToast("领取成功！");
        //刷新
        collectCouponDialog.updateCoupon(positionInList, collectStatus);
    }
}
