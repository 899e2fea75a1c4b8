/*
 * Disposes a subscription only when it exists and is not yet disposed, so null or repeated calls
 * do nothing.
 */
package com.baijiayun.playback.util;

import io.reactivex.disposables.Disposable;

public class LPRxUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
