// Stand-in for the WebRTC fork's TextureBufferImpl: a GL texture reference. There is no GL here,
// so toI420() hands back a black I420 buffer of the same size.
package com.baijiayun;

import android.graphics.Matrix;
import android.os.Handler;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private final Type type;
    private final int id;
    private final Matrix transformMatrix;
    private final Runnable releaseCallback;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix,
                             Handler toI420Handler, YuvConverter yuvConverter, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.releaseCallback = releaseCallback;
    }

    @Override public Type getType() { return type; }
    @Override public int getTextureId() { return id; }
    @Override public Matrix getTransformMatrix() { return new Matrix(transformMatrix); }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public VideoFrame.I420Buffer toI420() { return JavaI420Buffer.allocate(width, height); }

    @Override
    public void release() {
        if (releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
