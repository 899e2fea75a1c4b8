/*
 * Receives the broadcast announcing that the screen capture helper activity exists, and uses that
 * activity to ask the user for screen recording permission. It hands the capture instance given at
 * construction to the activity, and obtains the media projection manager from the activity only if
 * the instance has none yet. It then starts the system capture intent with request code 1001. If
 * the static activity reference is null, the broadcast is ignored.
 */
package org.jaltavia.sdk.adapter.boomcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    BRTCScreenCapture mSender;

    public ScreenBroadcastReceiver(BRTCScreenCapture instance) {
        mSender = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equalsIgnoreCase("BRTCScreenCapture.OnAssistantActivityCreated")) {
            // 获取到了辅助Activity，可使用辅助Activity拉起录屏授权
            BRTCScreenCapture instance = mSender;

            if (null != BRTCScreenCapture.mScreenCaptureActivity) {
                BRTCScreenCapture.mScreenCaptureActivity.mScreenCapture = instance;

                if (BRTCScreenCapture.mScreenCaptureActivity.mScreenCapture.mMediaProjectManager == null) {
                    BRTCScreenCapture.mScreenCaptureActivity.mScreenCapture.mMediaProjectManager
                            = (MediaProjectionManager) BRTCScreenCapture.mScreenCaptureActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }
                BRTCScreenCapture.mScreenCaptureActivity
                        .startActivityForResult(BRTCScreenCapture.mScreenCaptureActivity.mScreenCapture.mMediaProjectManager.createScreenCaptureIntent(),
                                1001);
            }
        }
    }
}
