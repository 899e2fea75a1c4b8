// Stand-in for the WebRTC fork's Camera1Enumerator and the camera device behind it: one front and
// one back camera that deliver no frames, with the usual capture sizes.
package com.baijiayun;

import java.util.ArrayList;
import java.util.List;

public class Camera1Enumerator implements CameraEnumerator {
    private static final String FRONT = "Camera 1, Facing front";
    private static final String BACK = "Camera 0, Facing back";

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{BACK, FRONT};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT.equals(deviceName);
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return BACK.equals(deviceName);
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        // WebRTC reads sizes from the camera; here both devices get these five, each at 15 to 30.
        int[][] sizes = {{1280, 720}, {640, 480}, {640, 360}, {320, 240}, {480, 640}};
        for (int[] s : sizes) {
            formats.add(new CameraEnumerationAndroid.CaptureFormat(s[0], s[1], 15, 30));
        }
        return formats;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Capturer(isFrontFacing(deviceName), eventsHandler);
    }

    private static class Capturer implements CameraVideoCapturer {
        private boolean front;
        private final CameraEventsHandler events;
        private boolean autoFocus = true;

        Capturer(boolean front, CameraEventsHandler events) {
            this.front = front;
            this.events = events;
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler) {
            // Switching finishes at once on the caller's thread; WebRTC opens the other camera
            // asynchronously before calling back.
            front = !front;
            if (handler != null) handler.onCameraSwitchDone(front);
        }

        @Override public boolean isCameraZoomSupported() { return false; }
        @Override public float getCameraZoomMaxRatio() { return 1f; }
        @Override public void setZoom(int ratio) { }
        @Override public boolean isCameraTorchSupported() { return false; }
        @Override public boolean enableTorch(boolean enable) { return false; }
        @Override public boolean isAutoFocusEnable() { return autoFocus; }

        @Override
        public int enableCameraAutoFocus(boolean enable) {
            autoFocus = enable;
            return 0;
        }

        @Override public int setCameraFocusPosition(int x, int y) { return 0; }

        @Override
        public void stopCapture() {
            if (events != null) events.onCameraClosed();
        }
    }
}
