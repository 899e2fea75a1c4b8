/*
 * Abstract entry point for a screen client. The static create asks native code for a client handle
 * and wraps it in VloudScreenClientImp, and destroy hands an instance back to native code for
 * teardown. Both return early when the native library is not loaded.
 */
package org.dalsano.webrtc.sdk.screen;

import android.content.Context;

import com.baijiayun.NativeLibrary;

import org.dalsano.webrtc.sdk.VloudViewRenderer;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;

public abstract class VloudScreenClient {

    // Create a new VloudScreenClient instance.
    public static synchronized VloudScreenClient create(Context context) {
        // Without the native library there is no handle to wrap, so callers get null and must
        // check for it.
        if (!NativeLibrary.isLoaded()) {
            return null;
        }

        return new VloudScreenClientImp(nativeCreate());
    }

    //Destroy all resources created by vloudClient.
    public static synchronized void destroy(VloudScreenClient vloudScreenClient) {
        if (!NativeLibrary.isLoaded()) {
            return;
        }

        // Both factory methods are static synchronized, so create and destroy never run at the
        // same time.
        nativeDestroy(vloudScreenClient);
    }

    public abstract void joinChannel(String usrId, String channelId, String password, VloudStreamConfig stream_config, int statistic_interval);
    public abstract void registerObserver(VloudScreenClientObserver observer);
    public abstract void leaveChannel();
    public abstract void addRender(VloudViewRenderer renderer);
    public abstract void removeRender(VloudViewRenderer renderer);

    private native static long nativeCreate();
    private native static void nativeDestroy(VloudScreenClient vloudScreenClient);
}
