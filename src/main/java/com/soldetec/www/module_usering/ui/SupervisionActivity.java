/*
 * Shows a parental supervision web page inside a frame of a shared layout, under a top bar titled
 * for it. onCreate calls initView, which sets the layout, wires the top bar and then runs
 * processLogic, so the page is loaded while the activity is created. The web view is created on
 * demand inside the container. backUrl records the page address so back handling can choose
 * between web history and closing the screen. onDestroy tears the web view down and drops the
 * reference.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.soldetec.www.module_public.R;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.TopBarView;

public class SupervisionActivity extends BaseActivity {
    private FrameLayout flContainer;
    private WebView webView;
    /**
     * Set in processLogic; onBackPressed treats an empty value as no page and goes straight to the
     * normal back action.
     */
    private volatile String backUrl;
    private TopBarView mTopBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_promotion);
        mTopBarView = getViewById(R.id.top_bar_view);
        flContainer = findViewById(R.id.fl_container);
        mTopBarView.getCenterTextView().setText("家长监管");

        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every top bar action goes through onBackPressed, so the bar steps back through
                // web history before it closes the screen.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Passing the field in means an existing web view is reused rather than added to the
        // container a second time.
        webView = initWebView(flContainer, webView);
        backUrl = BaseAppConfig.H5URL + "/parentalSupervision.html";
        webView.loadUrl(backUrl);
    }

    /**
     * 初始化WEBVIEW
     */
    private WebView initWebView(FrameLayout flContainer, WebView webView) {
        // Only a null argument creates and configures a new view; a non-null one is returned
        // untouched.
        if (webView == null) {
            webView = new WebView(this);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });

            // 取消缩放
            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(false);
            // 支持javascript
            webSettings.setJavaScriptEnabled(true);
            // 禁止缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 开启DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            // 开启Database storage API 功能
            webSettings.setDatabaseEnabled(true);
            // 关闭密码保存
            webSettings.setSavePassword(false);
            // 去除滚动条
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            // -1 for both sizes is MATCH_PARENT, so the page fills the container.
            flContainer.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        }
        return webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; nulling the field afterwards keeps later code from
        // reaching the destroyed view.
        destroyWebView(webView);
        webView = null;
    }

    /**
     * webview 销毁
     */
    private void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                Log.e("SupervisionActivity", e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(backUrl)) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The loading indicator calls map onto the base class dialog helpers.
     */
    @Override
    public void showLoadV(String info) {
        showLoadDiaLog(info);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
}
