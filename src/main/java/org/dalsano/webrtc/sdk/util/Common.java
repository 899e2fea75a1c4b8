/*
 * String constants for WebRTC-style field trials. Each key ends with a slash, so a key followed by
 * an Enabled or Disabled value forms one trial entry, for example
 * "WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/".
 */
package org.dalsano.webrtc.sdk.util;

public class Common {
    public static final String VERSION_NUMBER = "1.0.0";

    // WebRTC field trial keys.
    public static final String WEBRTC_FIELD_TRIAL_ENABLE = "Enabled/";
    public static final String WEBRTC_FIELD_TRIAL_DISABLE = "Disabled/";

    // WebRTC ID
    public static final String WEBRTC_VIDEO_SPS_PPS_IDR_IS_H264_KEY_FRAME =
            "WebRTC-SpsPpsIdrIsH264Keyframe/";
    public static final String WEBRTC_VIDEO_MTK_SUPPORTED =
            "WebRTC-MediaTekH264/";
    public static final String VLOUD_DEGRADATION_PREFERENCE =
            "Vloud-DegradationPreference/";
    public static final String VLOUD_OPUS_ENCODE_REDUNDANCY =
            "Vloud-OpusEncodeRedundancy/";
}
