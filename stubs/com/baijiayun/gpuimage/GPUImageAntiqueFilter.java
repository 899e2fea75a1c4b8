// Stand-in for the vendor's GPUImageAntiqueFilter (a GL shader pass; nothing is drawn here).
package com.baijiayun.gpuimage;

public class GPUImageAntiqueFilter extends GPUImageFilter {
}
