// Stand-in for the WebRTC fork's Camera2Enumerator: the stand-in device reports no Camera2
// support, so the Camera1 stand-in is the one used.
package com.baijiayun;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
        super(true);
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
