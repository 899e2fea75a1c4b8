// Stand-in for the WebRTC fork's CameraVideoCapturer, with the fork's zoom, torch and focus calls.
package com.baijiayun;

/**
 * Its VideoCapturer parent has only stopCapture here; WebRTC's also declares initialize,
 * startCapture, changeCaptureFormat, dispose and isScreencast.
 */
public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    boolean isCameraZoomSupported();

    float getCameraZoomMaxRatio();

    void setZoom(int ratio);

    boolean isCameraTorchSupported();

    boolean enableTorch(boolean enable);

    boolean isAutoFocusEnable();

    int enableCameraAutoFocus(boolean enable);

    int setCameraFocusPosition(int x, int y);
}
