// Stand-in for the vendor's GPUImageOesInputFilter (a GL shader pass; nothing is drawn here).
package com.baijiayun.gpuimage;

public class GPUImageOesInputFilter extends GPUImageFilter {
}
