// Stand-in for the JShare SDK's Weibo user-name callback (cn.jiguang.share, not served): shows the name in the dialog.
package cn.jiguang.share.weibo.ui;

import android.text.TextUtils;

public class UserNameCallback {

    private final WeiboShareDialog dialog;

    public UserNameCallback(WeiboShareDialog dialog) {
        this.dialog = dialog;
    }

    public void onUserName(String name) {
        if (!TextUtils.isEmpty(name)) {
            dialog.userName = name;
            dialog.hintView.setText(name);
        }
    }
}
