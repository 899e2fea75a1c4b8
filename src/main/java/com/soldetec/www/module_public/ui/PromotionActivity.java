/*
 * Hosts the promotion H5 pages in WebViews after checking the signed-in user's status.
 * processLogic asks the presenter to check; the view callbacks then either close the screen
 * (failLoad), show a non-cancelable consent dialog with the protocol page (showProtocolDialog), or
 * load the promotion page into the main container (loadPromotionInfo). Both WebViews share one
 * setup in initWebView, whose client rewrites in-app links to carry the user token and hands login
 * and promotion-center links to native code. It also reads a title and a back marker from each
 * finished page. That back marker, kept in backUrl, decides whether Back walks the web history or
 * leaves.
 */
package com.soldetec.www.module_public.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.mvp.controller.PromotionContact;
import com.soldetec.www.module_public.mvp.presenter.PromotionPresenter;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.CommonDialog;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/public/promotion")
public class PromotionActivity extends MvpActivity<PromotionContact.APromotionPresenter> implements PromotionContact.IPromotionView {

    private TopBarView mTopBarView;
    private FrameLayout flContainer;
    private CommonDialog commonDialog;
    /**
     * Both WebViews are created lazily by initWebView and kept so later calls reuse them;
     * onDestroy destroys and clears each.
     */
    private WebView dialogWebView;
    private WebView webView;
    /**
     * Written from the page-script callback after each page load and read in onBackPressed; a
     * non-empty value makes Back step through the main WebView history.
     */
    private volatile String backUrl;

    @Override
    protected PromotionContact.APromotionPresenter onCreatePresenter() {
        return new PromotionPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_promotion);
        mTopBarView = (TopBarView) getViewById(R.id.top_bar_view);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any top bar action, not only the left button, goes through onBackPressed, so the
                // web history rule applies.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.checkIsBecome();
    }

    @Override
    public void failLoad() {
        finish();
    }

    @Override
    public void showProtocolDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.public_layout_promotion_protocal, null);
        CheckBox agreeProtocolCb = dialogView.findViewById(R.id.cb_agree_protocol);
        TextView cancelTv = dialogView.findViewById(R.id.tv_cancel);
        TextView confirmTv = dialogView.findViewById(R.id.tv_confirm);
        FrameLayout containerFl = dialogView.findViewById(R.id.fl_container);
        // Reuses the dialog WebView if one was built earlier; otherwise a new one is added to this
        // dialog's container.
        dialogWebView = initWebView(containerFl, dialogWebView);
        String url = BaseAppConfig.H5URL + "/xieyi.html";
        dialogWebView.loadUrl(url);

        commonDialog = new CommonDialog(this).
                setCustomView(dialogView).
                setMaxHeightScale(0.8f).
                setWidthScale(0.85f);

        commonDialog.show();

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                finish();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is required: without the box checked, only a tip is shown and the
                // presenter is not called.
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
                // Detaches the WebView from the dialog layout when the dialog closes, whether by
                // cancel or by loadPromotionInfo dismissing it.
                containerFl.removeView(dialogWebView);
            }
        });

        // Back presses and outside taps cannot close the dialog, so the user leaves only through
        // cancel, which also closes the screen, or through confirming.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
    }

    private WebView initWebView(FrameLayout containerFl, WebView webview) {
        // Only a null argument builds and configures a WebView; a non-null one is returned
        // untouched, so callers must store the result to keep reuse working.
        if (webview == null) {
            webview = new WebView(this);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Order matters: the two special paths are caught on any host before the host
                    // check, so they never load in the WebView.
                    Uri uri = Uri.parse(url);
                    UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                    String path = uri.getPath();
                    if ("/login.html".equals(path)) {
                        // Returning true stops the WebView from loading the login page; a
                        // RxLoginBean event is posted on the bus instead.
                        RxBus.getIntanceBus().post(new RxLoginBean(777));
                        return true;
                    }
                    if ("/promotion_center.html".equals(path)) {
                        startActivity(new Intent(PromotionActivity.this, PromotionListActivity.class));
                        return true;
                    }
                    if (!isAppHost(uri)) {
                        // Links to other hosts are left to the WebView's default loading, without
                        // the token.
                        return false;
                    }
                    String outPath;
                    if (uri.getQueryParameterNames().size() == 0) {
                        outPath = url + "?token=" + userLoginInfo.getUserToken() + "&header=a";
                    } else {
                        outPath = url + "&token=" + userLoginInfo.getUserToken() + "&header=a";
                    }
                    // The rewritten URL is loaded manually and true is returned, so the original
                    // tokenless request is dropped.
                    view.loadUrl(outPath);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Calls a function defined by the page, whose result arrives as JSON text. A
                    // result that is not a JSON object ends in the caught JSONException, leaving
                    // the title and back marker unchanged.
                    view.evaluateJavascript("javascript:pub_fun.this_name_backurl()", new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.has("url_name")) {
                                    String title = jsonObject.getString("url_name");
                                    // The title update is posted to the top bar so it runs on that
                                    // view's thread.
                                    mTopBarView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTopBarView.getCenterTextView().setText(title);
                                        }
                                    });
                                }
                                if (jsonObject.has("nurl_back")) {
                                    backUrl = jsonObject.getString("nurl_back");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    super.onPageFinished(view, url);
                }
            });

            WebSettings webSettings = webview.getSettings();
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            // With no cache and DOM storage on, each load fetches fresh page content while page
            // scripts can keep local storage.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setSavePassword(false);

            webview.setVerticalScrollBarEnabled(false);
            webview.setHorizontalScrollBarEnabled(false);

            // Fills the container in both dimensions.
            containerFl.addView(webview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        return webview;
    }

    private boolean isAppHost(Uri uri) {
        // The host match is case-insensitive and fails when either URL has no host, so such links
        // load without the token.
        String appHost = Uri.parse(BaseAppConfig.H5URL).getHost();
        String host = uri.getHost();
        return appHost != null && host != null && appHost.equalsIgnoreCase(host);
    }

    @Override
    public void loadPromotionInfo() {
        // Closes the consent dialog if it is open, which also triggers its dismiss listener.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        webView = initWebView(flContainer, webView);
        UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // Launches with the isPush extra set open the record page; all others, including a missing
        // extra, open the index page.
        boolean isPush = getIntent().getBooleanExtra("isPush", false);
        String path;
        if (isPush) {
            path = "/promotion_record.html";
        } else {
            path = "/promotion_index.html";
        }
        // Here the token is the first query parameter, since the chosen path carries no query of
        // its own.
        String url = BaseAppConfig.H5URL + path + "?token=" + userLoginInfo.getUserToken() + "&header=a";
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each WebView is torn down and its field cleared, so no later call can reuse a destroyed
        // instance.
        destroyWebView(dialogWebView);
        dialogWebView = null;
        destroyWebView(webView);
        webView = null;
    }

    private void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                // Child views are removed before destroy. Any exception is logged, so a failure
                // destroying the first WebView does not skip the second.
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                Log.e("PromotionActivity", e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no back marker, Back behaves normally. With one, it goes back in the main WebView
        // history until none is left, then leaves.
        if (StringUtils.isEmpty(backUrl)) {
            super.onBackPressed();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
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
}
