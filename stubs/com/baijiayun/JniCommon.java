// Stand-in for the WebRTC fork's JniCommon: there are no native references to release here.
package com.baijiayun;

public class JniCommon {
    public static void nativeReleaseRef(long refCountedPointer) {
    }
}
