// Stand-in for the JShare SDK's PluginActivity (cn.jiguang.share, not served): a screen piece run inside a host
// activity, which it draws into and finishes.
package cn.jiguang.share.android.ui;

import android.app.Activity;
import android.content.Context;

public class PluginActivity {

    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public void onCreate() {
    }

    public void onBackPress() {
    }

    public void finish() {
        activity.finish();
    }
}
