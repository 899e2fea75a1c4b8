/*
 * Shows the detail page of a discovery item, which is either a video course or a set of study
 * materials, with tabs for the outline, the details and the comments. The presenter loads the
 * detail for the "courseId" intent extra. It reloads the same detail after a payment event on
 * RxBus and after a comment is posted. The outline fragment calls back into buy, play, share and
 * comment. Material files are opened or shared from a local file. When that file is missing, an
 * Aria download runs first, and taskComplete picks the follow-up from the shared file, type and
 * isShare fields. Coupons, a share panel and a star-rated comment dialog are built on demand.
 */
package com.soldetec.www.module_course.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.android.material.tabs.TabLayout;
import com.hss01248.dialog.StyledDialog;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.DiscoveryDetailBean;
import com.soldetec.www.module_course.bean.DiscoveryItemBean;
import com.soldetec.www.module_course.bean.DiscoveryPeriodsBean;
import com.soldetec.www.module_course.bean.DownOrderBean;
import com.soldetec.www.module_course.bean.MyMaterialBean;
import com.soldetec.www.module_course.fragment.CommentFragment;
import com.soldetec.www.module_course.fragment.DiscoveryOutlineFragment;
import com.soldetec.www.module_course.helper.FileOpenHelper;
import com.soldetec.www.module_course.mvp.contranct.DiscoveryDetailContranct;
import com.soldetec.www.module_course.mvp.presenter.DiscoveryDetailPresenter;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.ShapeBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.fragment.CommonWebViewFragment;
import com.wb.baselib.helper.VideoPlayHelper;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.view.CollectCouponDialog;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyRatingBar;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/course/discoverydetail")
public class DiscoveryDetailActivity extends MvpActivity<DiscoveryDetailContranct.DiscoveryDetailPresenter> implements DiscoveryDetailContranct.DiscoveryDetailView {

    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;

    private ScrollIndicatorView tabLayout;
    private ViewPager viewPager;

    private IndicatorViewPager indicatorViewPager;
    private CourseListTabAdapter courseListTabAdapter;


    /**
     * Comment dialog from the most recent comment() call; postCommentSuccess dismisses it.
     */
    private Dialog dialog;
    /**
     * Star rating for the comment being written; comment() resets it to 5 and the rating bar
     * overwrites it.
     */
    private int currentPf;

    /**
     * Local target of the most recent open or share request; taskComplete reads it, so a newer
     * request replaces the older one's target.
     */
    private File file;
    /**
     * MIME-style type worked out in open(); share() leaves it unchanged.
     */
    private String type;
    /**
     * Chooses what taskComplete does with a finished download: true shares the file, false opens
     * it.
     */
    private boolean isShare;

    /**
     * Null until the first showContent; the top-bar share action returns early while it is null.
     */
    private DiscoveryDetailBean detailBean;

    private ImageView takeCouponIv;
    private CollectCouponDialog collectCouponDialog;
    /**
     * Replaced on every showContent call, so buySuccess notifies the fragment from the latest
     * load.
     */
    private DiscoveryOutlineFragment outlineFragment;

    @Override
    protected DiscoveryDetailContranct.DiscoveryDetailPresenter onCreatePresenter() {
        return new DiscoveryDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle p0) {
        setContentView(R.layout.course_discovery_detail);
        topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        multipleStatusView.setContentViewResId(R.layout.course_layout_discovery_detail);

        tabLayout = (ScrollIndicatorView) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        takeCouponIv = (ImageView) findViewById(R.id.iv_take_coupon);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String s) {
                // The left button goes back and the right button shares the course.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    onBackPressed();
                } else if (action == TopBarView.ACTION_RIGHT_BUTTON) {
                    // 分享课程
                    if (detailBean == null) return;
                    ArrayList<ShapeBean> shapeBeans = new ArrayList<>();
                    DiscoveryItemBean courseInfo = detailBean.getCourseInfo();
                    String title = courseInfo.getTitle();
                    // Missing extras still format, because String.format prints a null argument as
                    // "null".
                    String classifyId = getIntent().getStringExtra("classifyId");
                    String subjectId = getIntent().getStringExtra("subjectId");
                    // For example, classifyId "3", subjectId "7" and course id "12" append
                    // "/discovery_detail.html?classify_id=3&subject_id=7&id=12" to H5URL.
                    String url = BaseAppConfig.H5URL + String.format("/discovery_detail.html?classify_id=%s&subject_id=%s&id=%s", classifyId, subjectId, courseInfo.getId());
                    // The list starts empty; share() fills it with the share targets.
                    share(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_hqs), title, "", shapeBeans, url);
                }
            }
        });

        //支付完成后刷新详情
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {

            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // Only the PAY_FINISH login type triggers a reload; other RxLoginBean events are
                // ignored.
                if (rxLoginBean.getLoginType() == RxLoginBean.PAY_FINISH) {
                    mPresenter.getDiscoveryDetail(getIntent().getStringExtra("courseId"));
                }
            }
        });
    }

    /**
     * 签名图片、标题、内容、url
     */
    private void share(Bitmap signBmp, String title, String content, ArrayList<ShapeBean> mlist, String url) {
        mlist.add(new ShapeBean(R.drawable.share_wx, "微信", ShapeTypeConfig.WX, title, content, url, signBmp));
        mlist.add(new ShapeBean(R.drawable.share_wxp, "微信朋友圈", ShapeTypeConfig.WXP, title, content, url, signBmp));
        mlist.add(new ShapeBean(R.drawable.share_qq, "QQ", ShapeTypeConfig.QQ, title, content, url, signBmp));
        mlist.add(new ShapeBean(R.drawable.share_qqzone, "QQ空间", ShapeTypeConfig.QQZONE, title, content, url, signBmp));
        JpushUtils.getInstance().openShape(mlist, new PlatActionListener() {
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

    @Override
    protected void processLogic(Bundle p0) {
        //注册下载监听
        Aria.download(this).register();
        mPresenter.getDiscoveryDetail(getIntent().getStringExtra("courseId"));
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
    public void showContent(DiscoveryDetailBean bean) {
        detailBean = bean;
        multipleStatusView.showContent();

        topBarView.getCenterTextView().setText(bean.getCourseInfo().getTitle());
        //tabName
        ArrayList<String> cataNameList= new ArrayList<>();
        if (bean.getCourseInfo().isCourse()) {
            cataNameList.add("视频列表");
            cataNameList.add("课程详情");
        } else {
            cataNameList.add("资料列表");
            cataNameList.add("资料详情");
        }

        cataNameList.add("课程评价");

        //tabValue
        ArrayList<Fragment> cataValueList = new ArrayList<>();
        outlineFragment = DiscoveryOutlineFragment.newInstance(bean.getChapterList(), bean.getCourseInfo().isCourse());
        cataValueList.add(outlineFragment);

        cataValueList.add(CommonWebViewFragment.newInstcace(null, bean.getCourseInfo().getCourseDetails()));
        cataValueList.add(CommentFragment.newInstance(bean.getComments(), false));

        //滑动指示器...
        viewPager.setOffscreenPageLimit(3);
        // 关联ViewPager时，开启拆分功能，让每个tab的长度按内容自适应
        tabLayout.setSplitAuto(true);
        int bgColor = getResources().getColor(R.color.common_bg);
        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.common_bg), Color.BLACK);
        tabLayout.setOnTransitionListener(onTransitionTextListener);
        //可用代码设置滑动条样式
        ColorBar colorBar = new ColorBar(this, bgColor, 4);
        tabLayout.setScrollBar(colorBar);
        colorBar.setWidth(DensityUtil.dp2px(50));
        //指示器和viewPager 关联...
        indicatorViewPager = new IndicatorViewPager(tabLayout, viewPager);
        // The adapter takes the fragment list and the title list in matching order.
        courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), this, cataValueList, cataNameList, false);
        indicatorViewPager.setAdapter(courseListTabAdapter);
    }

    /**
     * Reads the TabLayout's private mTabStrip field by reflection. Each tab then gets zero
     * padding, an equal weight-1 width, and start and end margins of left and right dp converted
     * to pixels.
     */
    private void setUpIndicatorWidth(TabLayout tabLayouts, int left, int right) {
        Class<?> tabLayout = tabLayouts.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LinearLayout ll_tab = null;
        try {
            if (tabStrip != null) {
                ll_tab = (LinearLayout) tabStrip.get(tabLayouts);
            }
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd exist only from API 17, so older devices keep
                // zero margins.
                if (Build.VERSION.SDK_INT >= 17) {
                    params.setMarginStart(DensityUtil.dp2px(left));
                    params.setMarginEnd(DensityUtil.dp2px(right));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------action------------------------------------------

    @Override
    public void buySuccess(DiscoveryPeriodsBean bean) {
        // Marks the period as bought locally and passes it to the outline fragment, which updates
        // that entry without reloading the whole detail.
        bean.setIsBuy(1);
        outlineFragment.notify(bean);
    }

    @Override
    public void postCommentSuccess(DiscoveryPeriodsBean bean) {
        // Reloading brings back the comments list with the new comment in it, and then the input
        // dialog is closed.
        mPresenter.getDiscoveryDetail(getIntent().getStringExtra("courseId"));
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void againOrder(DownOrderBean data) {
        // The order returned by the presenter is handed on under the "data" extra.
        Intent intent = new Intent(this, DiscoveryAgainOrderActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in processLogic.
        Aria.download(this).unRegister();
    }

    @Override
    public void showCouponLayout(final List<CouponBean> list) {
        // A null or empty coupon list hides the coupon button.
        if (list == null || list.size() == 0) {
            takeCouponIv.setVisibility(View.GONE);
        } else {
            takeCouponIv.setVisibility(View.VISIBLE);
            //点击显示优惠券列表dialog
            takeCouponIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens unless checkLogin() passes.
                    if (!checkLogin()) return;
                    // The dialog is built on the first click; later clicks only replace its coupon
                    // list with the final list captured here.
                    if (collectCouponDialog == null) {
                        collectCouponDialog = new CollectCouponDialog(DiscoveryDetailActivity.this).setCouponList(list).setOnCouponSelectDialogListener(new CollectCouponDialog.OnCouponSelectDialogListener() {
                            @Override
                            public void onCouponItemSelected(int pos, CouponBean bean) {
                                // The row position goes along with the coupon id, so
                                // handleCouponCollect can update that row.
                                mPresenter.collectCoupon(pos, bean.getId());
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
    public void handleCouponCollect(int pos, int pages) {
        showShortToast("领取成功！");
        // Relies on the dialog created in the coupon click handler.
        collectCouponDialog.updateCoupon(pos, pages);
    }

    @Override
    public void finishWithNoData() {
        // Posts message code 332 on RxBus before closing, so subscribers elsewhere can react to
        // the missing detail.
        RxBus.getIntanceBus().post(new RxMessageBean(332,null,null));
        finish();
    }

    @Override
    public void successToken(BjyTokenData data) {
        VideoPlayHelper.handleTokenData(this,data,false,true);
    }

    //-------------------------------------------action-------------------------------------------------
    //购买
    public void buy(DiscoveryPeriodsBean item) {
        mPresenter.downOrder(item);
    }

    //播放
    public void play(DiscoveryPeriodsBean item) {
        // Courses fetch a playback token first, and successToken then hands it to VideoPlayHelper;
        // materials are opened as files.
        if (detailBean.getCourseInfo().isCourse()) {
            mPresenter.getBjyToken(item);
        } else {
            open(item);
        }
    }

    private void open(final DiscoveryPeriodsBean item) {
        PerMissionsManager.newInstance().getUserPerMissions(this, new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean b) {
                if (b) {
                    // 打开本地文件，不存在则先下载
                    MyMaterialBean file = item.getFile();
                    String name = file.getGenre();
                    if (FileOpenHelper.isImage(name)) {
                        FileOpenHelper.openImage(DiscoveryDetailActivity.this, file.getFileUrl());
                        return;
                    }
                    type = FileOpenHelper.getFileType(name);
                    if ("*/*".equals(type)) {
                        showShortToast("亲,请登录PC查看");
                        return;
                    }
                    // The local path comes from the material title, so materials with the same
                    // title map to the same file and are not downloaded again.
                    DiscoveryDetailActivity.this.file = FileOpenHelper.makeFile(DiscoveryDetailActivity.this, file.getTitle());
                    if (DiscoveryDetailActivity.this.file.exists()) {
                        FileOpenHelper.openFiles(DiscoveryDetailActivity.this, DiscoveryDetailActivity.this.file.getPath(), type);
                    } else {
                        isShare = false;
                        showLoadDiaLog("正在下载...");
                        Aria.download(DiscoveryDetailActivity.this).load(file.getFileUrl()).setFilePath(DiscoveryDetailActivity.this.file.getPath()).create();
                    }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Called through the Aria listener when a download finishes. It acts on the file, type and
     * isShare values of the most recent open or share request.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        hidLoadDiaLog();
        if (file == null) return;
        if (isShare) {
            FileOpenHelper.shareFile(file.getPath(), this);
        } else {
            // type is set only by open(), so the open branch needs an earlier open() call.
            if (type == null) return;
            FileOpenHelper.openFiles(this, file.getPath(), type);
        }
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // Only the loading dialog is closed; no follow-up action runs and the fields stay as they
        // were.
        hidLoadDiaLog();
        showShortToast("打开失败");
    }

    //分享
    public void share(final DiscoveryPeriodsBean item) {
        MyMaterialBean file = item.getFile();
        item.getTitle().trim();
        this.file = FileOpenHelper.makeFile(this, file.getTitle());
        if (this.file.exists()) {
            FileOpenHelper.shareFile(this.file.getPath(), this);
        } else {
            showLoadDiaLog("正在下载...");
            isShare = true;
            Aria.download(this).load(file.getFileUrl()).setFilePath(this.file.getPath()).create();
        }
    }

    //评价
    public void comment(final DiscoveryPeriodsBean item) {
        final View view = LayoutInflater.from(this).inflate(R.layout.common_comment_layout, null);
        MyRatingBar ratingBar = (MyRatingBar) view.findViewById(R.id.mRatingBar);
        final EditText comment_context_ed = (EditText) view.findViewById(R.id.comment_context_ed);
        final TextView tv_length = view.findViewById(R.id.tv_length);//评价字数

        //课程评价点击星星变换颜色及得到评分值
        TextView postButton = (TextView) view.findViewById(R.id.post_comment_tv);
        final ImageView cancelButton = (ImageView) view.findViewById(R.id.cancel_img);
        ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float rating is cut down to an int, so 3.5 stars is stored as 3.
                currentPf = (int) RatingCount;
            }
        });

        //默认评分5星
        currentPf = 5;
        //显示输入评论的对话框
        dialog = StyledDialog.buildCustom(view, Gravity.CENTER).show();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) return;
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
        //监听评价的字数
        comment_context_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                // Counts the raw untrimmed text; for example, 37 characters shows "37/200".
                tv_length.setText(len + "/200");
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment_text = comment_context_ed.getText().toString().trim();
                // Whitespace-only input becomes "" after trim and is rejected.
                if (comment_text == null || comment_text.equals("")) {
                    showToastMsg("请输入评价内容！");
                    return;
                }
                // Sends the course id from detailBean with the period, the trimmed text and the
                // current rating.
                mPresenter.postComment(detailBean.getCourseInfo().getId(), item, comment_text, currentPf);
            }
        });
    }
}
