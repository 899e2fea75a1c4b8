// Stand-in for the vendor's GPUImageGrayscaleFilter (a GL shader pass; nothing is drawn here).
package com.baijiayun.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
