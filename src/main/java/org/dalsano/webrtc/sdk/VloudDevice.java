/*
 * Serves CPU and memory readings from CpuUtil to native code, returning 0 in place of any
 * Exception so a failed read does not throw back across the native call.
 */
package org.dalsano.webrtc.sdk;

import android.content.Context;

import com.baijiayun.CalledByNative;

import org.dalsano.webrtc.sdk.util.CpuUtil;

public class VloudDevice {
    private Context context;

    public VloudDevice(Context context) {
        this.context = context;
    }

    @CalledByNative
    int getAppCpu() {
        try {
            return CpuUtil.getAppCpuUsage();
        } catch (Exception e) {
            return 0;
        }
    }

    @CalledByNative
    int getSysCpu() {
        try {
            return CpuUtil.getSystemCpuUsage();
        } catch (Exception e) {
            return 0;
        }
    }

    @CalledByNative
    int getMemUsage() {
        try {
            return CpuUtil.getMemUsage(context);
        } catch (Exception e) {
            return 0;
        }
    }
}
