/*
 * Returns a fresh random UUID on each call, as 36-character hyphenated hex.
 */
package com.baijiayun.videoplayer.util;

import java.util.UUID;

public class Utils {
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
