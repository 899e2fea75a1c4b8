// Stand-in for the JShare SDK's JShareInterface (cn.jiguang.share, not served; WeChat and QQ can't be reached here).
// init(context), once from the Application, tracks the current activity. share() and authorize() ask there, in a plain
// dialog standing for the other app, whether to go on: yes reports done (a sign-in hands back an openid derived from
// the platform and this app), no reports cancelled; a file share of a missing file reports an error.
package cn.jiguang.share.android.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import cn.jiguang.share.android.model.AccessTokenInfo;

public class JShareInterface {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(Activity a, Bundle b) { current = new WeakReference<>(a); }
                    public void onActivityStarted(Activity a) { }
                    public void onActivityResumed(Activity a) { current = new WeakReference<>(a); }
                    public void onActivityPaused(Activity a) { }
                    public void onActivityStopped(Activity a) { }
                    public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                    public void onActivityDestroyed(Activity a) {
                        if (current.get() == a) {
                            current = new WeakReference<>(null);
                        }
                    }
                });
    }

    public static void share(String platName, ShareParams params, PlatActionListener listener) {
        Platform platform = new AbsPlatform(platName);
        Activity activity = current.get();
        if (activity == null) {
            listener.onError(platform, Platform.ACTION_SHARE, -1,
                    new IllegalStateException("JShareInterface.init(context) was not called or no activity is shown"));
            return;
        }
        if (params.getShareType() == Platform.SHARE_FILE
                && (params.getFilePath() == null || !new File(params.getFilePath()).isFile())) {
            listener.onError(platform, Platform.ACTION_SHARE, -1, new FileNotFoundException(params.getFilePath()));
            return;
        }
        String what = !TextUtils.isEmpty(params.getTitle()) ? params.getTitle() : params.getText();
        new AlertDialog.Builder(activity)
                .setTitle("分享到" + platName)
                .setMessage(what)
                .setPositiveButton("分享",
                        (d, w) -> listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>()))
                .setNegativeButton("取消", (d, w) -> listener.onCancel(platform, Platform.ACTION_SHARE))
                .setOnCancelListener(d -> listener.onCancel(platform, Platform.ACTION_SHARE))
                .show();
    }

    public static void authorize(String platName, AuthListener listener) {
        Platform platform = new AbsPlatform(platName);
        Activity activity = current.get();
        if (activity == null) {
            listener.onError(platform, Platform.ACTION_AUTHORIZING, -1,
                    new IllegalStateException("JShareInterface.init(context) was not called or no activity is shown"));
            return;
        }
        // A real platform issues an openid per signed-in account. This stub instead takes a
        // name-based UUID of platform and package, so every sign-in for the same platform and app
        // yields the same 32-character uppercase hex string.
        String openid = UUID.nameUUIDFromBytes((platName + ":" + activity.getPackageName())
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase(Locale.US);
        new AlertDialog.Builder(activity)
                .setTitle(platName + "授权登录")
                .setPositiveButton("授权", (d, w) -> listener.onComplete(platform, Platform.ACTION_AUTHORIZING,
                        new AccessTokenInfo(openid)))
                .setNegativeButton("取消", (d, w) -> listener.onCancel(platform, Platform.ACTION_AUTHORIZING))
                .setOnCancelListener(d -> listener.onCancel(platform, Platform.ACTION_AUTHORIZING))
                .show();
    }
}
