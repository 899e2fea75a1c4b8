// Stand-in for the JShare SDK's AuthorizeHelper (cn.jiguang.share, not served): one sign-in on a platform; a
// cancelled sign-in is reported to its listener.
package cn.jiguang.share.android.auth;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.Platform;

public class AuthorizeHelper {

    private final AbsPlatform platform;
    private final AuthListener listener;

    public AuthorizeHelper(AbsPlatform platform, AuthListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    public AbsPlatform getPlatform() {
        return platform;
    }

    public void onAuthCancle() {
        if (listener != null) {
            listener.onCancel(platform, Platform.ACTION_AUTHORIZING);
        }
    }
}
