// Stand-in for the SDK's screen capture (MediaProjection and a floating window): start() acts as
// if the user granted capture and asks the engine to republish with a screen capturer that
// captures nothing; stop() asks it to go back to the camera.
package org.jaltavia.sdk.adapter.boomcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.baijiayun.ScreenCapturerAndroid;

import org.jaltavia.sdk.IBRTCEventHandler;

/**
 * start and stop only flip the enabled flag and send messages 2 (with RESULT_OK and an empty
 * Intent) and 4 to the handler given to setHandler; pause, resume and the floating window only
 * store state.
 */
public class BRTCScreenCapture {
    public enum SCREEN_SHARE_ERROR_CODE { NO_ERROR, OS_VERSION_UNSUPPORT, ALREADY_STARTED }

    static BRTCScreenCaptureActivity mScreenCaptureActivity;
    MediaProjectionManager mMediaProjectManager;
    private final Context context;
    private IBRTCEventHandler eventHandler;
    private Handler handler;
    private View floatingView;
    private boolean enabled;
    private boolean paused;

    public BRTCScreenCapture(Context context) {
        this.context = context;
    }

    public void setEventHandler(IBRTCEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void showFloatingWindow(View view) {
        floatingView = view;
    }

    public void hideFloatingWindow() {
        floatingView = null;
    }

    public SCREEN_SHARE_ERROR_CODE start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT;
        }
        if (enabled) {
            return SCREEN_SHARE_ERROR_CODE.ALREADY_STARTED;
        }
        enabled = true;
        if (handler != null) {
            handler.obtainMessage(2, Activity.RESULT_OK, 0, new Intent()).sendToTarget();
        }
        if (eventHandler != null) {
            eventHandler.onScreenCaptureStarted();
        }
        return SCREEN_SHARE_ERROR_CODE.NO_ERROR;
    }

    public void stop() {
        if (!enabled) return;
        enabled = false;
        paused = false;
        if (handler != null) {
            handler.obtainMessage(4).sendToTarget();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean getEnable() {
        return enabled;
    }

    public ScreenCapturerAndroid initProjection(int resultCode, int flags, Intent data) {
        return new ScreenCapturerAndroid(data);
    }

    public void doScreenSetup() {
    }
}
