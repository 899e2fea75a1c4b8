// Stand-in for the JShare SDK's Weibo sign-in helper (cn.jiguang.share, not served; Weibo can't be reached here):
// the user name comes from the platform's stored account.
package cn.jiguang.share.weibo;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.auth.AuthorizeHelper;
import cn.jiguang.share.weibo.ui.UserNameCallback;

public class WeiboAuthHelper extends AuthorizeHelper {

    public WeiboAuthHelper(AbsPlatform platform, AuthListener listener) {
        super(platform, listener);
    }

    public void requestUserName(UserNameCallback callback) {
        callback.onUserName(getPlatform().getDb().getUserName());
    }
}
