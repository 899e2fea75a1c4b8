// Stand-in for the WebRTC fork's YuvConverter (GL texture to I420); it holds no GL state here.
package com.baijiayun;

public class YuvConverter {
    public YuvConverter() {
    }
}
