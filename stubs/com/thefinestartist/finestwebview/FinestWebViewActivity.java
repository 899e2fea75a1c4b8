// Stand-in for FinestWebView's screen (com.thefinestartist, not served): a bar with a close button, the title (and the
// url when asked) and a thin progress line, over a WebView of the url. Back goes back in the page history first unless
// backPressToClose. Declared in the app's manifest.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FinestWebViewActivity extends Activity {

    private WebView webView;
    private boolean backPressToClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        backPressToClose = extras.getBoolean("backPressToClose", true);
        int barColor = color(extras, "toolbarColorRes", Color.DKGRAY);
        if (extras.containsKey("statusBarColorRes")) {
            getWindow().setStatusBarColor(color(extras, "statusBarColorRes", barColor));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(barColor);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView close = new TextView(this);
        // This stub uses a text label as the close button, while the library shows a close icon.
        close.setText("关闭");
        close.setTextColor(color(extras, "iconDefaultColorRes", Color.WHITE));
        close.setPadding(0, 0, pad, 0);
        close.setOnClickListener(v -> close());
        bar.addView(close);
        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setSingleLine(true);
        title.setText(extras.getString("titleDefault", ""));
        title.setTextColor(color(extras, "titleColorRes", Color.WHITE));
        if (extras.containsKey("titleSizeRes")) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(extras.getInt("titleSizeRes")));
        }
        titles.addView(title);
        TextView url = new TextView(this);
        url.setSingleLine(true);
        url.setTextColor(title.getCurrentTextColor());
        url.setText(extras.getString("url"));
        url.setVisibility(extras.getBoolean("showUrl", true) ? View.VISIBLE : View.GONE);
        titles.addView(url);
        bar.addView(titles);
        root.addView(bar);
        View progress = new View(this);
        progress.setBackgroundColor(color(extras, "progressBarColorRes", Color.WHITE));
        root.addView(progress, new LinearLayout.LayoutParams(0, extras.getInt("progressBarHeight", 6)));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(extras.getBoolean("webViewJavaScriptEnabled", true));
        boolean titleFromHtml = extras.getBoolean("updateTitleFromHtml", true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                url.setText(pageUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progress.getLayoutParams();
                lp.width = newProgress >= 100 ? 0 : root.getWidth() * newProgress / 100;
                progress.setLayoutParams(lp);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (titleFromHtml && pageTitle != null) {
                    title.setText(pageTitle);
                }
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(extras.getString("url", "about:blank"));
    }

    private int color(Bundle extras, String key, int fallback) {
        return extras.containsKey(key) ? getResources().getColor(extras.getInt(key), getTheme()) : fallback;
    }

    @Override
    public void onBackPressed() {
        if (!backPressToClose && webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    private void close() {
        finish();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("closeEnterAnimation")) {
            overridePendingTransition(extras.getInt("closeEnterAnimation"), extras.getInt("closeExitAnimation"));
        }
    }
}
