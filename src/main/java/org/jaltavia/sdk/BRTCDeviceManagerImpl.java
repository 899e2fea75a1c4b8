/*
 * Routes camera and audio-device calls to the Boom engine adapter. A call does its work only when
 * the engine type is BRTC and a BoomRTC adapter has been supplied through setBRTCAdapter.
 * Otherwise it returns a neutral value (0, false or 0.0f) with no side effects. Once a TX adapter
 * is attached, every call becomes this no-op.
 */
package org.jaltavia.sdk;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.boomcore.BoomRTC;
import org.jaltavia.sdk.adapter.txcore.TXRTC;
import org.jaltavia.sdk.factory.BRTCFactory;

public class BRTCDeviceManagerImpl implements BRTCDeviceManager {
    private static final String TAG = "BRTCDeviceManagerImpl";
    /**
     * Starts as BRTC, but nothing is forwarded until boomRTC is set.
     */
    private BRTCFactory.Engine engineType = BRTCFactory.Engine.BRTC;
    private BoomRTC boomRTC;

    @Override
    public int switchCamera(boolean bFront) {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.switchCamera(bFront);
        }
        return 0;
    }

    @Override
    public boolean isFrontCamera() {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.isFrontCamera();
        }
        return false;
    }

    @Override
    public boolean isCameraZoomSupported() {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.isCameraZoomSupported();
        }
        return false;
    }

    @Override
    public float getCameraZoomMaxRatio() {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.getCameraZoomMaxRatio();
        }
        return 0.0f;
    }

    @Override
    public int setCameraZoomRatio(float ratio) {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            // The cast drops the fraction, so a ratio of 2.7 requests zoom 2.
            boomRTC.setZoom((int) ratio);
            // Returns 1 to show that the request was forwarded. 0 means no Boom adapter is active.
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.isCameraTorchSupported();
        }
        return false;
    }

    @Override
    public boolean enableCameraTorch(boolean enable) {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.enableTorch(enable);
        }
        return false;
    }

    @Override
    public boolean isAutoFocusEnabled() {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.isCameraAutoFocusEnable();
        }
        return false;
    }

    @Override
    public int enableCameraAutoFocus(boolean enable) {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.enableCameraAutoFocus(enable);
        }
        return 0;
    }

    @Override
    public int setCameraFocusPosition(int x, int y) {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            return boomRTC.setFocusPosition(x, y);
        }
        return 0;
    }

    @Override
    public int setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            // The adapter call's result is not passed on; this method always returns 0.
            boomRTC.setSystemVolumeType(type);
        }
        return 0;
    }

    @Override
    public int setAudioRoute(BRTCDef.BRTCAudioRouteMode route) {
        if (engineType == BRTCFactory.Engine.BRTC && boomRTC != null) {
            boomRTC.setAudioRoute(route);
        }
        return 0;
    }

    public void setBRTCAdapter(ABRTC BRTCAdapter) {
        if (BRTCAdapter instanceof TXRTC) {
            // Switching to TX keeps any earlier boomRTC reference, but the engine type alone stops
            // all forwarding.
            engineType = BRTCFactory.Engine.TRTC;
        } else if (BRTCAdapter instanceof BoomRTC) {
            engineType = BRTCFactory.Engine.BRTC;
            boomRTC = (BoomRTC) BRTCAdapter;
        }
    }
}
