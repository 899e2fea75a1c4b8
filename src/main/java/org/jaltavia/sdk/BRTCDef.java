/*
 * Holds the enums and plain data classes used across the BRTC API: render, mirror, stream,
 * offline-reason, audio-route, volume and log settings. It also holds texture and video-frame
 * holders whose clone methods copy their nested objects.
 */
package org.jaltavia.sdk;

import android.graphics.Matrix;

/**
 * BRTC 的枚举与数据定义
 */
public class BRTCDef {

    /**
     * getValue gives Fit 0 and Fill 1, an int that stays fixed even if the constants are
     * reordered.
     */
    public enum BRTCVideoRenderMode {
        BRTCVideoRenderModeFit(0),
        BRTCVideoRenderModeFill(1);

        private final int value;

        BRTCVideoRenderMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BRTCVideoMirrorMode {
        BRTCVideoMirrorNone,
        BRTCVideoMirrorHorizontal,
        BRTCVideoMirrorVertical,
        BRTCVideoMirrorHorizontalVertical
    }

    public enum BRTCVideoStreamType {
        /**
         * getValue gives Big 0 and Sub 1, independent of ordinal.
         */
        BRTCVideoStreamTypeBig(0),
        BRTCVideoStreamTypeSub(1);

        private final int value;

        BRTCVideoStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BRTCUserOfflineReason {
        BRtcUserOfflineReasonQuit,
        BRtcUserOfflineReasonEvicted,
        BRtcUserOfflineReasonRejoined,
        BRtcUserOfflineReasonTokenExpire,
        BRtcUserOfflineReasonRoomClose
    }

    public enum BRTCStreamState {
        Inited, Connecting, Connected, Closed, Failed, Disconnected
    }

    public enum BRTCAudioRouteMode {
        BRTCAudioModeSpeakerphone,
        BRTCAudioModeEarpiece
    }

    public enum BRTCSystemVolumeType {
        BRTCSystemVolumeTypeAuto,
        BRTCSystemVolumeTypeVOIP,
        BRTCSystemVolumeTypeMedia
    }

    /** From the quietest to the most verbose. */
    public enum BRTCLogLevel {
        BRTCLogLevelNone,
        BRTCLogLevelError,
        BRTCLogLevelWarn,
        BRTCLogLevelInfo,
        BRTCLogLevelDebug,
        BRTCLogLevelVerbose
    }

    public enum CameraFacing {
        FRONT, BACK
    }

    public static class BRTCNetworkQosParam {
        public enum BRTCVideoQosPreference {
            /** 保清晰 */
            BRTCVideoQosPreferenceClear,
            /** 保流畅 */
            BRTCVideoQosPreferenceSmooth
        }

        /**
         * Without any change by the caller, clarity is favored.
         */
        public BRTCVideoQosPreference preference = BRTCVideoQosPreference.BRTCVideoQosPreferenceClear;
    }

    public static class BRTCTexture implements Cloneable {
        public int textureId;
        /** 1: OES texture, 0: RGB (2D) texture */
        public int textureType;
        public Matrix transformMatrix;

        @Override
        protected BRTCTexture clone() throws CloneNotSupportedException {
            // super.clone copies fields shallowly, so the ints come over by value.
            BRTCTexture copy = (BRTCTexture) super.clone();
            // The Matrix is copied into a new instance, so changing the copy's transform does not
            // change the original.
            copy.transformMatrix = transformMatrix == null ? null : new Matrix(transformMatrix);
            return copy;
        }
    }

    public static class BRTCVideoFrame implements Cloneable {
        public BRTCTexture texture;
        public int width;
        public int height;
        public int rotation;
        public long timestamp;

        @Override
        public Object clone() throws CloneNotSupportedException {
            BRTCVideoFrame copy = (BRTCVideoFrame) super.clone();
            // The texture is cloned too, so a cloned frame shares neither the texture holder nor
            // its Matrix with the original; a null texture stays null.
            copy.texture = texture == null ? null : texture.clone();
            return copy;
        }
    }
}
