/*
 * Handles a click on the cancel control: it first reports the cancellation through the owning
 * activity, then closes that activity.
 */
package cn.jiguang.share.weibo.ui;

import android.view.View;

class AuthCancelListener implements View.OnClickListener {

    final WeiboAuthActivity activity;

    AuthCancelListener(WeiboAuthActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.cancelAuth();
        activity.finish();
    }
}
