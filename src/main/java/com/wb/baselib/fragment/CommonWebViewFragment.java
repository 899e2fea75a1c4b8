/*
 * Shows a remote page or an HTML fragment in a WebView built in code. newInstcace puts both values
 * in the arguments; onCreateView loads the url when present and otherwise passes the html to the
 * static loadHtml.
 */
package com.wb.baselib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 网页页面：有 url 时打开 url，否则显示 html 内容
 */
public class CommonWebViewFragment extends Fragment {

    private static final String KEY_URL = "url";
    private static final String KEY_HTML = "html";

    public static Fragment newInstcace(String url, String html) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_HTML, html);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // Keeps link navigation inside this WebView instead of handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Arguments exist only when created through newInstcace; a null url falls back to the
        // html.
        String url = getArguments().getString(KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        } else {
            loadHtml(webView, getArguments().getString(KEY_HTML));
        }
        return webView;
    }

    /** 显示 html 片段（图片按屏幕宽度缩放） */
    public static void loadHtml(WebView webView, String html) {
        // The viewport sizes the page to the device width and the img rule shrinks wide images;
        // null html yields an empty body.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
