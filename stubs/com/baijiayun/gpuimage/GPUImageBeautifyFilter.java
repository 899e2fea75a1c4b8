// Stand-in for the vendor's GPUImageBeautifyFilter (skin smoothing shader): keeps its levels.
package com.baijiayun.gpuimage;

public class GPUImageBeautifyFilter extends GPUImageFilter {
    private float beautyLevel;
    private float brightLevel;

    public void setBeautyLevel(float level) { beautyLevel = level; }
    public void setBrightLevel(float level) { brightLevel = level; }
}
