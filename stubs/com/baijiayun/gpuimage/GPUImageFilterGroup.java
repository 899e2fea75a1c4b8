// Stand-in for the vendor's GPUImageFilterGroup: runs its filters in order.
package com.baijiayun.gpuimage;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter) { filters.add(filter); }

    @Override public void init() { super.init(); for (GPUImageFilter f : filters) f.init(); }
    @Override public void destroy() { for (GPUImageFilter f : filters) f.destroy(); super.destroy(); }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (GPUImageFilter f : filters) f.onOutputSizeChanged(width, height);
    }

    @Override
    public void setTextureTransform(float[] matrix) {
        super.setTextureTransform(matrix);
        for (GPUImageFilter f : filters) f.setTextureTransform(matrix);
    }

    @Override
    public void draw(int textureId, int frameBufferId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        for (GPUImageFilter f : filters) f.draw(textureId, frameBufferId, cubeBuffer, textureBuffer);
    }
}
