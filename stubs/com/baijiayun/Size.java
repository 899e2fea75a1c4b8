// Stand-in for the WebRTC fork's Size.
package com.baijiayun;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
