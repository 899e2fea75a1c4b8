// Stand-in for FinestWebView (com.thefinestartist, not served): Builder(...).show(url) opens FinestWebViewActivity,
// a title bar over a WebView. The toolbar scroll flags and the menu icon have no counterpart there.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    public static class Builder {

        private final Context context;
        private final Intent intent;
        private int openEnterAnimation;
        private int openExitAnimation;

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, FinestWebViewActivity.class);
        }

        public Builder titleDefault(String title) {
            intent.putExtra("titleDefault", title);
            return this;
        }

        public Builder updateTitleFromHtml(boolean update) {
            intent.putExtra("updateTitleFromHtml", update);
            return this;
        }

        /**
         * This stub ignores the flags, while the library applies them to its toolbar's scroll
         * behaviour.
         */
        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            intent.putExtra("iconDefaultColorRes", colorRes);
            return this;
        }

        /**
         * This stub ignores the argument, while the library uses it to show or hide its menu icon.
         */
        public Builder showIconMenu(boolean show) {
            return this;
        }

        public Builder titleSizeRes(int dimenRes) {
            intent.putExtra("titleSizeRes", dimenRes);
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            intent.putExtra("webViewJavaScriptEnabled", enabled);
            return this;
        }

        public Builder progressBarHeight(int heightPx) {
            intent.putExtra("progressBarHeight", heightPx);
            return this;
        }

        public Builder progressBarColorRes(int colorRes) {
            intent.putExtra("progressBarColorRes", colorRes);
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            intent.putExtra("titleColorRes", colorRes);
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            intent.putExtra("toolbarColorRes", colorRes);
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            intent.putExtra("statusBarColorRes", colorRes);
            return this;
        }

        public Builder backPressToClose(boolean close) {
            intent.putExtra("backPressToClose", close);
            return this;
        }

        public Builder setCustomAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
            openEnterAnimation = openEnter;
            openExitAnimation = openExit;
            intent.putExtra("closeEnterAnimation", closeEnter).putExtra("closeExitAnimation", closeExit);
            return this;
        }

        public Builder showUrl(boolean show) {
            intent.putExtra("showUrl", show);
            return this;
        }

        public void show(String url) {
            intent.putExtra("url", url);
            if (context instanceof Activity) {
                context.startActivity(intent);
                if (openEnterAnimation != 0 || openExitAnimation != 0) {
                    ((Activity) context).overridePendingTransition(openEnterAnimation, openExitAnimation);
                }
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
