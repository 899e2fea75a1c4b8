/*
 * Shows a web page whose address comes from the fragment arguments, with JavaScript and DOM
 * storage on, caching off and zoom off. Followed links stay inside the same WebView.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldetec.www.module_course.R;
import com.wb.baselib.base.fragment.LazyFragment;

public class CourseWebViewFragment extends LazyFragment {
    private WebView course_wb;
    private String url;
    public static CourseWebViewFragment newInstcace(String url) {
        Bundle args = new Bundle();
        CourseWebViewFragment fragment = new CourseWebViewFragment();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_webview_layout);
        url = getArguments().getString("url");
        course_wb = getViewById(R.id.course_wb);
        course_wb.loadUrl(url);
        WebSettings webSettings = course_wb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true); // 可以读取文件缓存
        // LOAD_NO_CACHE makes each load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        // This second call overrides the earlier true, so the built-in zoom controls end up
        // disabled.
        webSettings.setBuiltInZoomControls(false); // 隐藏缩放按钮
        course_wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url",url);
                // Loading the link here and returning true keeps navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
