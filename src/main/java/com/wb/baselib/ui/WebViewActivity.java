/*
 * Screen with a title bar and a WebView. onCreate inflates the layout, then finds the views, wires
 * the back button and fills in the title and HTML from the launching intent. The steps run in that
 * order because each later step uses the views found first.
 */
package com.wb.baselib.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.wb.baselib.R;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.fragment.CommonWebViewFragment;
import com.wb.baselib.view.TopBarView;

/**
 * 显示一段 HTML 的页面：标题取 extra "title"，内容取 extra "content"（帮助、隐私政策等）
 */
public class WebViewActivity extends BaseActivity {

    private TopBarView topBarView;
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_web_view);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = getViewById(R.id.topbarview);
        webView = getViewById(R.id.web_view);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button closes the page; other title-bar actions are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A missing extra gives null, which leaves the title empty.
        topBarView.getCenterTextView().setText(getIntent().getStringExtra("title"));
        CommonWebViewFragment.loadHtml(webView, getIntent().getStringExtra("content"));
    }
}
