/*
 * Interface for camera control (facing, zoom, torch, focus) and for the audio volume type and
 * route; most setters return an int whose meaning the implementation defines.
 */
package org.jaltavia.sdk;

/**
 * 摄像头与音频设备控制
 */
public interface BRTCDeviceManager {
    int switchCamera(boolean bFront);

    boolean isFrontCamera();

    boolean isCameraZoomSupported();

    float getCameraZoomMaxRatio();

    int setCameraZoomRatio(float ratio);

    boolean isCameraTorchSupported();

    boolean enableCameraTorch(boolean enable);

    boolean isAutoFocusEnabled();

    int enableCameraAutoFocus(boolean enable);

    int setCameraFocusPosition(int x, int y);

    int setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type);

    int setAudioRoute(BRTCDef.BRTCAudioRouteMode route);
}
