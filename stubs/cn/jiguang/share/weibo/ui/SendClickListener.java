// Stand-in for the JShare SDK's Weibo send-button listener (cn.jiguang.share, not served): hands the share to the
// dialog's listener and closes the dialog.
package cn.jiguang.share.weibo.ui;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    private final WeiboShareDialog dialog;

    SendClickListener(WeiboShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSend(dialog.shareParams, dialog.imageReady);
        }
        dialog.finish();
    }
}
