/*
 * Holds the Long array that native code passes to its private constructor.
 */
package org.dalsano.webrtc.sdk;

import com.baijiayun.CalledByNative;

class NativeObserverHold {
    Long[] nativeObservers;

    @CalledByNative
    private NativeObserverHold(Long[] observers) {
        nativeObservers = observers;
    }
}
