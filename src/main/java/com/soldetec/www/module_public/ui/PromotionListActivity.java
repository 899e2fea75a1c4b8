/*
 * Shows the user's promotion list after the presenter has checked their promoter status, and lets
 * them share an item. processLogic calls checkIsBecome, and the presenter answers through view
 * callbacks: showProtocolDialog, loadPromotionInfo or failLoad. In the agreement dialog, the
 * confirm button calls becomePromoter only when the checkbox is ticked. loadPromotionInfo closes
 * that dialog and requests the first page, and dataSuccess then fills the adapter. A share tap
 * goes to the presenter's getShareInfo, which comes back through share(ShareInfo, item). That
 * method builds the list of share targets and opens the share panel.
 */
package com.soldetec.www.module_public.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.adapter.PromotionCommonAdapter;
import com.soldetec.www.module_public.bean.PromotionBean;
import com.soldetec.www.module_public.bean.ShareInfo;
import com.soldetec.www.module_public.mvp.controller.PromotionListContact;
import com.soldetec.www.module_public.mvp.presenter.PromotionListPresenter;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.ShapeBean;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.CommonDialog;
import com.wb.baselib.view.CommonLineDividerDecoration;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromotionListActivity extends MvpActivity<PromotionListContact.APromotionListPresenter> implements PromotionListContact.IPromotionListView {
    protected MultipleStatusView multipleStatusView;
    private TopBarView mTopBarView;
    protected SmartRefreshLayout mRefreshLayout;
    protected PromotionCommonAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private List<Fragment> fragments;
    /**
     * Created only on the first showProtocolDialog call and kept afterwards. onDestroy destroys it
     * and sets it back to null.
     */
    private WebView webView;
    /**
     * Kept in a field so that loadPromotionInfo can dismiss the agreement dialog once the
     * presenter reports success.
     */
    private CommonDialog commonDialog;

    @Override
    protected PromotionListContact.APromotionListPresenter onCreatePresenter() {
        return new PromotionListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_promotion_list);

        mTopBarView = getViewById(R.id.top_bar_view);

        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        // The default refresh setup is applied first. Both gestures are then turned off, so no
        // paging request can start before dataSuccess turns them back on.
        RefreshUtils.getInstance(mRefreshLayout, this).defaultRefreSh();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Draws a 1dp grey divider between rows, inset 10dp on the left and right.
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(this, LinearLayout.VERTICAL)
                .setLineColor(getResources().getColor(R.color.main_bg_grey))
                .setLineWidthPx(DensityUtil.dp2px(1f));
        decoration.setLinePaddingDp(10, 0, 10, 0);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PromotionCommonAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passes false for load-more and true for pull-to-refresh. loadPromotionInfo also
                // passes true for the first load.
                mPresenter.getCourseList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCourseList(true);
            }
        });

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<PromotionBean>() {
            @Override
            public void onItemClick(int position, View view, PromotionBean data) {
            }
        });

        mAdapter.setOnShareListener(new PromotionCommonAdapter.OnShareListener() {
            @Override
            public void onShareClick(PromotionBean item) {
                handleShare(item);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starting point of the screen; what is shown next depends on which callback the presenter
        // invokes.
        mPresenter.checkIsBecome();
    }

    @Override
    public void failLoad() {
        // If the status check fails, the screen simply closes.
        finish();
    }

    @Override
    public void showProtocolDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.public_layout_promotion_protocal, null, false);
        CheckBox agreeProtocolCb = view.findViewById(R.id.cb_agree_protocol);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        FrameLayout containerFl = view.findViewById(R.id.fl_container);
        // Only the first call builds the WebView and applies the settings below. Later calls reuse
        // the same instance and skip all of this block.
        if (webView == null) {
            webView = new WebView(this);

            webView.setWebViewClient(new WebViewClient() {
                //使用WebView加载显示url
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Any link the page navigates to loads in this same WebView. Returning true
                    // tells WebView that the app has handled the navigation itself.
                    view.loadUrl(url);
                    //返回true
                    return true;
                }
            });
            containerFl.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            //声明WebSettings子类
            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(false);

            //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
            webSettings.setDatabaseEnabled(true);   //启用数据库
            //禁止保存用户密码
            webSettings.setSavePassword(false);

            //设置隐藏滚动条
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }

        webView.loadUrl("http://h5.example/xieyi.html");

        // The dialog is sized by scale factors: 0.8 as a maximum for height and 0.85 for width.
        commonDialog = new CommonDialog(this)
                .setCustomView(view)
                .setMaxHeightScale(0.8f)
                .setWidthScale(0.85f);
        commonDialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the agreement closes both the dialog and the screen, so no list is
                // ever loaded.
                commonDialog.dismiss();
                finish();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the checkbox is not ticked, confirm only shows a hint and the dialog stays
                // open. The request goes out only when it is ticked.
                if (!agreeProtocolCb.isChecked()) {
                    showShortToast(R.string.public_check_protocol_tip);
                } else {
                    mPresenter.becomePromoter();
                }
            }
        });

        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Detaches the WebView from this dialog's container whenever the dialog closes, so
                // the WebView no longer has that parent.
                containerFl.removeView(webView);
            }
        });

        // Back presses and touches outside are both ignored, so the dialog can only close through
        // its cancel or confirm buttons.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void loadPromotionInfo() {
        // The null and isShowing checks cover a call to this method when the agreement dialog was
        // never opened or has already closed.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }

        mPresenter.getCourseList(true);
    }

    @Override
    public void share(ShareInfo data, PromotionBean item) {
        // If the presenter passes null share info, nothing is shown and nothing is shared.
        if (data == null) {
            return;
        }
        // A new list is made for every share, and the private share method adds its four entries
        // to it.
        ArrayList<ShapeBean> shapeBeans = new ArrayList<>();
        // With no cover URL, sharing starts at once without an image. Otherwise a loading dialog
        // stays up while Glide decodes the cover. On success the bitmap is shared; on failure the
        // share falls back to a null image, and both paths close the loading dialog first.
        if (StringUtils.isEmpty(item.getCourse_cover())) {
            share(null, item.getTitle(), item.getTitle(), shapeBeans, data.getQrCode());
        } else {
            showLoadV("");
            Glide.with(this)
                    .load(item.getCourse_cover())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                            closeLoadV();
                            share(bitmap, item.getTitle(), item.getTitle(), shapeBeans, data.getQrCode());
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            closeLoadV();
                            share(null, item.getTitle(), item.getTitle(), shapeBeans, data.getQrCode());
                        }
                    });

        }
    }

    @Override
    public void showNoMoreToast() {
        showShortToast("没有更多了");
    }

    @Override
    public void showToastMsg(String message) {
        showShortToast(message);
    }

    @Override
    public void showLoadV(String message) {
        showLoadDiaLog(message);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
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
    public void loadFinish(boolean noMore) {
        // Passes noMore to RefreshUtils, which finishes the current refresh or load-more state.
        RefreshUtils.getInstance(mRefreshLayout, this).isLoadData(noMore);
    }

    @Override
    public void dataSuccess(List<PromotionBean> data, boolean isClear) {
        // The content view replaces any loading, empty or error state. With isClear true the new
        // rows replace the list; otherwise they are appended.
        multipleStatusView.showContent();
        mAdapter.addAll(data, isClear);

        // Pull-to-refresh and load-more become available only after the first successful page.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    private void share(Bitmap bitmap, String courseTitle, String courseAbstract
            , ArrayList<ShapeBean> shapeBeans, String url) {
        // Builds four share targets that all carry the same data. The item title is used as both
        // title and abstract, the QR code string is the link, and the bitmap may be null.
        shapeBeans.add(new ShapeBean(R.drawable.share_wx, "微信", ShapeTypeConfig.WX, courseTitle,
                courseAbstract, url, bitmap));
        shapeBeans.add(new ShapeBean(R.drawable.share_wxp, "微信朋友圈", ShapeTypeConfig.WXP, courseTitle,
                courseAbstract, url, bitmap));
        shapeBeans.add(new ShapeBean(R.drawable.share_qq, "QQ", ShapeTypeConfig.QQ, courseTitle,
                courseAbstract, url, bitmap));
        shapeBeans.add(new ShapeBean(R.drawable.share_qqzone, "QQ空间", ShapeTypeConfig.QQZONE, courseTitle,
                courseAbstract, url, bitmap));

        // Each of the complete, error and cancel outcomes only shows a short toast.
        JpushUtils.getInstance().openShape(shapeBeans, new PlatActionListener() {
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

    private void handleShare(PromotionBean bean) {
        // Delegates to the presenter, which fetches the share info and then calls share(ShareInfo,
        // PromotionBean) with the same item.
        mPresenter.getShareInfo(bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy(). Any exception is logged, and the field is
        // cleared either way.
        if (webView != null) {
            try {
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                Log.e("PromotionActivity", e.getMessage());
            }
            webView = null;
        }
    }
}
