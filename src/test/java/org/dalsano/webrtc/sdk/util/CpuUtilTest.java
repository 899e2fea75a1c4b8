/*
 * Checks CpuUtil's half-up rounded division and its memory-usage percentage against a shadowed
 * ActivityManager.
 */
package org.dalsano.webrtc.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CpuUtilTest {
    @Test
    public void divisionRoundsHalfUp() {
        assertEquals(0.13, CpuUtil.div(1, 8, 2), 0);
        assertEquals(0.67, CpuUtil.div(2, 3, 2), 0);
        // 5 / 2 = 2.5 gives 3.0 at zero places, not the 2.0 that half-even rounding would give.
        assertEquals(3.0, CpuUtil.div(5, 2, 0), 0);
    }

    @Test
    public void memoryUsageIsTheUsedShareOfTotalMemoryInPercent() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 1000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        CpuUtil.totalMemory = 3000;

        // (3000 − 1000) / 3000 = 66.7%, expected as 66, so the percentage is truncated.
        assertEquals(66, CpuUtil.getMemUsage(context));
    }
}
