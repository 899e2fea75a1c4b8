// Stand-in for the vendor's GPUImage filter base (GL shader pass): keeps sizes and the transform,
// draws nothing (no GL on this host).
package com.baijiayun.gpuimage;

import java.nio.FloatBuffer;

public class GPUImageFilter {
    protected int outputWidth;
    protected int outputHeight;
    protected float[] textureTransform;
    protected boolean initialized;

    public void init() { initialized = true; }
    public void destroy() { initialized = false; }
    public void onOutputSizeChanged(int width, int height) { outputWidth = width; outputHeight = height; }
    public void setTextureTransform(float[] matrix) { textureTransform = matrix; }
    public void draw(int textureId, int frameBufferId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) { }
}
