// Stand-in for the WebRTC fork's VideoSource; only its encoder mirror modes are used.
package com.baijiayun;

public class VideoSource {
    public enum EncMirrorMode { NO_MIRROR, HORIZON_MIRROR, VERTICAL_MIRROR, HORIZON_VERTICAL_MIRROR }
}
