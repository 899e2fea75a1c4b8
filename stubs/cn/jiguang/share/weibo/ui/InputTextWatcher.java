// Stand-in for the JShare SDK's Weibo text watcher (cn.jiguang.share, not served): keeps the text to send and the
// count of the 140 characters left.
package cn.jiguang.share.weibo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    private final WeiboShareDialog dialog;

    InputTextWatcher(WeiboShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.shareParams.setText(s.toString());
        if (dialog.countView != null) {
            dialog.countView.setText(String.valueOf(140 - s.length()));
        }
    }
}
