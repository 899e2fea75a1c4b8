// Stand-in for the WebRTC fork's JavaI420Buffer: I420 planes in direct ByteBuffers.
package com.baijiayun;

import java.nio.ByteBuffer;

public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width;
    private final int height;
    private final ByteBuffer y;
    private final ByteBuffer u;
    private final ByteBuffer v;

    private JavaI420Buffer(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.u = u;
        this.v = v;
    }

    public static JavaI420Buffer allocate(int width, int height) {
        int chroma = ((width + 1) / 2) * ((height + 1) / 2);
        return new JavaI420Buffer(width, height, ByteBuffer.allocateDirect(width * height),
                ByteBuffer.allocateDirect(chroma), ByteBuffer.allocateDirect(chroma));
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public ByteBuffer getDataY() { return y.slice(); }
    @Override public ByteBuffer getDataU() { return u.slice(); }
    @Override public ByteBuffer getDataV() { return v.slice(); }
    @Override public int getStrideY() { return width; }
    @Override public int getStrideU() { return (width + 1) / 2; }
    @Override public int getStrideV() { return (width + 1) / 2; }
    @Override public VideoFrame.I420Buffer toI420() { return this; }
    /**
     * Releasing does nothing here; WebRTC's buffer counts references through retain and release
     * and frees its memory at zero.
     */
    @Override public void release() { }
}
