/*
 * Shows a fixed web page in a WebView under a title bar. onCreate inflates the layout, binds both
 * views, starts loading the page, configures the WebView settings and client, and then calls
 * processLogic itself to set the title and the back action. Links followed inside the page load
 * into the same WebView rather than leaving the screen.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

/**
 * Registers the screen with ARouter under this path, so other modules can open it from the route
 * string alone, with no reference to this class.
 */
@Route(path = "/user/aboutwe")
public class AboutWeActivity extends BaseActivity {


    private TopBarView topbarview;
    private WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_aboutwe);
        this.webview = (WebView) getViewById(R.id.webview);
        this.topbarview = (TopBarView) getViewById(R.id.topbarview);
        this.webview.loadUrl("http://h5.school.example/app_about.html");
        //获取WebSettings对象
        WebSettings message = webview.getSettings();
        //开启javascript支持，允许WebView使用JavaScript
        message.setJavaScriptEnabled(true);

        message.setJavaScriptEnabled(true);
        // 将图片调整到适合webView的大小
        message.setUseWideViewPort(true);// 关键点
        // 缩放至屏幕的大小
        message.setLoadWithOverviewMode(true);
        message.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        message.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        message.setDomStorageEnabled(true);
        // Pages are fetched from the network on every load rather than served from the WebView
        // cache.
        message.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭缩放
        message.setSupportZoom(false);

        //设置内置的缩放控件。若为false，则该WebView不可缩放
        message.setBuiltInZoomControls(false);

        //设置Web视图
        this.webview.setWebViewClient(new WebViewClient(){
            @Override        //在WebView中而不是默认浏览器中显示页面
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true tells the WebView the navigation is
                // handled, so every link the page follows opens in this same view. Each URL is
                // logged first for tracing.
                Logger.d("url="+url);
                view.loadUrl(url);
                return true;
            }
        });
        // processLogic must run after both views are bound above, because it reads topbarview
        // straight away.
        processLogic(savedInstanceState);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topbarview.getCenterTextView().setText("关于我们");
        topbarview.getRightTextView().setVisibility(View.GONE);
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button closes the screen; every other title-bar action is ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });
    }

    /**
     * initView and setListener stay empty because all setup is done in onCreate and processLogic.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
}
