// Stand-in for the vendor's GL FrameBuffer: ids are handed out from counters (no GL here).
package com.baijiayun.gpuimage;

public class FrameBuffer {
    private static int nextId = 1;
    private final int width;
    private final int height;
    private int frameBufferId;
    private int textureId;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized void init() {
        synchronized (FrameBuffer.class) {
            frameBufferId = nextId++;
            textureId = nextId++;
        }
    }

    public void destroy() { frameBufferId = 0; textureId = 0; }
    public int getFrameBufferId() { return frameBufferId; }
    public int getTextureId() { return textureId; }
}
