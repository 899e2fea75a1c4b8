// Stand-in for the WebRTC fork's NativeLibrary: no native library is loaded on this host.
package com.baijiayun;

public class NativeLibrary {
    public static boolean isLoaded() {
        return false;
    }
}
