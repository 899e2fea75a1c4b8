// Stand-in for the WebRTC fork's ScreenCapturerAndroid (MediaProjection capture): captures nothing.
package com.baijiayun;

import android.content.Intent;

public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent permissionData;

    public ScreenCapturerAndroid(Intent permissionData) {
        this.permissionData = permissionData;
    }

    @Override
    public void stopCapture() {
    }
}
