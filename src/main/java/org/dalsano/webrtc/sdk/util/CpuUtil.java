/*
 * Measures app and system CPU load and memory use, all through static state. On Android O and
 * later the CPU getters poll queues that queryCpuUsage fills by parsing one run of top, so
 * queryCpuUsage must run before each read or the getter returns 0. On older versions the getters
 * read /proc/stat and /proc/<pid>/stat, keep the previous tick counts in static fields, and report
 * the share of ticks since the last call, so the first call only records a baseline. Memory use
 * compares ActivityManager's available memory with a total read from /proc/meminfo. None of this
 * state is synchronized.
 */
package org.dalsano.webrtc.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.Queue;

public class CpuUtil {

    /**
     * One handle to /proc/stat is shared by the app and system readers; each read seeks back to
     * the start instead of reopening the file.
     */
    public static RandomAccessFile mProcStatFile;
    public static RandomAccessFile mAppStatFile;

	/**
	 * Previous total and app tick counts, null until the first lower-version app reading sets the
	 * baseline.
	 */
	public static Long mLastCpuTime;
    public static Long mLastAppCpuTime;

    public static RandomAccessFile memInfoFile;
    /**
     * Previous total and idle ticks for the system reader, kept apart from the app baseline so the
     * two getters never disturb each other's deltas.
     */
    public static Long mLastSysCpuTime;
    public static Long mLastSysIdleTime;
    /**
     * Filled by queryCpuUsage; each getter call removes the oldest value.
     */
    public static Queue<Integer> appCpuUsage = new LinkedList<Integer>();
    public static Queue<Integer> sysCpuUsage = new LinkedList<Integer>();
    /**
     * Total memory in bytes, cached after the first nonzero read.
     */
    public static long totalMemory = 0;

    /**
     * 获取应用Cpu使用率
     */
    public static int getAppCpuUsage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getAppCpuUsageForHigherVersion();
        }
        return getAppCpuUsageForLowerVersion();
    }

    public static void queryCpuUsage() {
        BufferedReader bufferReader = null;
        Process process = null;
        try {
            // Takes one snapshot of top and reads its output line by line until the stream ends.
            process = Runtime.getRuntime().exec("top -n 1");
            bufferReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            float totalCpu = 0.0f;
            int sSystemCpuIndex = -1;
            int sAppCpuIndex = 0;
            while ((line = bufferReader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    Thread.sleep(1L);
                    continue;
                }
                // A header line containing "CPU" sets the column index, and data lines before any
                // header are skipped.
                int cpuIndex = getCPUIndex(line);
                if (cpuIndex != -1) {
                    sSystemCpuIndex = cpuIndex;
                    Thread.sleep(1L);
                    continue;
                }
                if (sSystemCpuIndex == -1) {
                    Thread.sleep(1L);
                    continue;
                }
                String[] param = line.split("\\s+");
                // Rows too short to have that column are skipped.
                if (param.length <= sSystemCpuIndex) {
                    Thread.sleep(1L);
                    continue;
                }
                String cpu = param[sSystemCpuIndex];
                if (cpu.endsWith("%")) {
                    cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                }
                float tempCpu;
                // The row starting with this process id is recorded only while the stored value is
                // still 0. The percentage is divided by the core count and rounded, so 50 on 4
                // cores gives 13.
                if (line.startsWith("" + android.os.Process.myPid()) && sAppCpuIndex == 0) {
                    float appCpu = Float.parseFloat(cpu);
                    sAppCpuIndex = Math.round(appCpu / Runtime.getRuntime().availableProcessors());
                    appCpuUsage.offer(sAppCpuIndex);
                }
                // An unparsable entry counts as 0, and the row still adds to the total.
                try {
                    tempCpu = Float.parseFloat(cpu);
                } catch (NumberFormatException e) {
                    tempCpu = 0;
                }
                totalCpu += tempCpu;
            }
            // The sum of all rows is scaled to the core count: rows totalling 200 on 8 cores give
            // 25.
            int cpu = Math.round(totalCpu / Runtime.getRuntime().availableProcessors());
            sysCpuUsage.offer(cpu);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Destroying the process in finally ends top even when parsing throws.
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static int getAppCpuUsageForHigherVersion() {
        int cpuUsage = 0;
        try {
            // Returns 0 when no query has queued a value.
            if (appCpuUsage != null && appCpuUsage.size() > 0) {
                cpuUsage = appCpuUsage.poll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuUsage;
    }

    public static int getAppCpuUsageForLowerVersion() {
		int cpuUsage = 0;
		try {
			if (mProcStatFile == null) {
				mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            }
			if (mAppStatFile == null) {
				mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }
            if (mProcStatFile == null || mAppStatFile == null) {
				return cpuUsage;
			}

			// Seeking to 0 makes each call read the first line afresh instead of continuing from
			// the previous position.
			mProcStatFile.seek(0L);
			mAppStatFile.seek(0L);

            String procStatString = mProcStatFile.readLine();
			String appStatString = mAppStatFile.readLine();
            if (procStatString == null || procStatString.isEmpty() ||
                    appStatString == null || appStatString.isEmpty()) {
				return cpuUsage;
            }

			// The split is on single spaces: the aggregate line begins with "cpu" and two spaces,
			// so index 1 is empty and the tick counts start at index 2.
			String[] procStats = procStatString.split(" ");
			String[] appStats = appStatString.split(" ");

			long cpuTime = 0;
			// Sums every tick field into one total; any unparsable field returns 0 without
			// touching the baseline.
			for (int i = 2; i < procStats.length; i++) {
				try {
					cpuTime += Long.parseLong(procStats[i]);
                } catch (NumberFormatException e) {
                    return cpuUsage;
                }
            }

			long appCpuTime = 0;
            try {
                // Fields 13 and 14 of the process stat line are its user and system ticks; a
                // shorter line leaves appCpuTime at 0.
                if (appStats.length >= 15) {
                    appCpuTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);
                }
            } catch (NumberFormatException e) {
                return cpuUsage;
            }

			// The first call only stores the baseline and returns 0.
			if (mLastCpuTime == null && mLastAppCpuTime == null) {
                mLastCpuTime = cpuTime;
                mLastAppCpuTime = appCpuTime;
				return cpuUsage;
            }

			// A zero or negative delta leaves the result at 0 but still moves the baseline.
			// Example: total 10000 to 11000 and app 400 to 450 give 100*50/1000 = 5.
			if (cpuTime - mLastCpuTime > 0) {
                cpuUsage = (int) (100 * (appCpuTime - mLastAppCpuTime) / (cpuTime - mLastCpuTime));
            }

			mLastCpuTime = cpuTime;
            mLastAppCpuTime = appCpuTime;
		} catch (IOException e) {
			e.printStackTrace();
        }
		return cpuUsage;
	}
	
	/**
	 * Returns the index of the first whitespace-separated token containing "CPU", or -1 when the
	 * line has none; queryCpuUsage uses a match to find the header line.
	 */
	public static int getCPUIndex(String string) {
        if (string.contains("CPU")) {
            String[] titles = string.split("\\s+");
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
	}

    /**
     * 获取系统Cpu使用率
     */
    public static int getSystemCpuUsage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getSysCpuUsageForHigherVersion();
        }
        return getSysCpuUsageForLowerVersion();
    }

    public static int getSysCpuUsageForLowerVersion() {
        int cpuUsage = 0;
        try {
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            }
            if (mProcStatFile == null) {
                return cpuUsage;
            }
            mProcStatFile.seek(0L);
            String procStatString = mProcStatFile.readLine();
            if (procStatString == null || procStatString.isEmpty()) {
                return cpuUsage;
            }
            String[] procStats = procStatString.split(" ");
            // Fewer than nine fields means the line lacks the seven tick columns summed below.
            if(procStats.length < 9) {
                return cpuUsage;
            }
            // cpu指数和: 2:user 3:nice 4:system 5:idle 6:iowait 7:irq 8:softirq
            Long sysCpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) +
                    Long.parseLong(procStats[4]) + Long.parseLong(procStats[5]) +
                    Long.parseLong(procStats[6]) + Long.parseLong(procStats[7]) +
                    Long.parseLong(procStats[8]);

            // cpu空闲时间
            Long idleTime = Long.parseLong(procStats[5]);

            // The first call records total and idle ticks and returns 0; a tick field that fails
            // to parse throws NumberFormatException out of the method, since only IOException is
            // caught.
            if(mLastSysCpuTime == null && mLastSysIdleTime == null) {
                mLastSysCpuTime = sysCpuTime;
                mLastSysIdleTime = idleTime;
                return cpuUsage;
            }

            // 自上次以来系统的CPU利用率
            if (sysCpuTime - mLastSysCpuTime > 0) {
                // Busy ticks are total minus idle. Total 1000 to 2000 with idle 600 to 1400 gives
                // busy 400 to 600, so 100*200/1000 = 20.
                cpuUsage = (int) (100 * ((sysCpuTime - idleTime) - (mLastSysCpuTime - mLastSysIdleTime)) /
                    (sysCpuTime - mLastSysCpuTime));
            }

            mLastSysCpuTime = sysCpuTime;
            mLastSysIdleTime = idleTime;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuUsage;
    }

    public static int getSysCpuUsageForHigherVersion() {
        int sysCpuUsage = 0;
        // Returns 0 when no query has queued a value.
        if (CpuUtil.sysCpuUsage != null && CpuUtil.sysCpuUsage.size() > 0) {
            sysCpuUsage = CpuUtil.sysCpuUsage.poll();
        }
        return sysCpuUsage;
    }

    /**
     * 两个数相除, 并返回指定小数点位数(将被四舍五入)
     * @param v1 被除数
     * @param v2 除数
     * @param scale 小数点位数
     * @return v1 / v2
     */
    public static double div(double v1, double v2, int scale) {
        // A zero divisor later makes BigDecimal.divide throw ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the short decimal form, so 0.1 stays exactly 0.1
        // rather than its binary expansion; div(2, 3, 2) gives 0.67 with half-up rounding.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取当前内存使用率
     */
    public static int getMemUsage(Context context) {
        if (context == null) {
            return 0;
        }
        double memUsage = 0;
        long available = getAvailableMemory(context);
        // The total is read once and reused; a failed read stays 0 and is retried on the next
        // call.
        if (0 == totalMemory) {
            totalMemory = getTotalMemory();
        }
        if (0 != totalMemory) {
            // Example: 4 GiB total and 1 GiB available give 75.00, which the cast truncates to 75.
            memUsage = div((totalMemory - available) * 100, totalMemory, 2);
        }
        return (int) memUsage;
    }

    public static long getAvailableMemory(Context context) {
        long availableMemorySize = 0;
        try {
            ActivityManager mActMg = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // With no ActivityManager the MemoryInfo is never filled, and availMem is returned at
            // its initial value.
            if (mActMg != null) {
                mActMg.getMemoryInfo(memoryInfo);
            }
            availableMemorySize = memoryInfo.availMem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableMemorySize;
    }

    public static long getTotalMemory() {
        long totalMemorySize = 0;
        try {
            if (memInfoFile == null) {
                memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
                if (memInfoFile == null) {
                    return 0;
                }
            } else {
                // The file stays open after the first use and is rewound on later calls.
                memInfoFile.seek(0L);
            }
            String totalLine = memInfoFile.readLine();
            // Only the first line is read; if it lacks MemTotal, 0 is returned.
            int beginIndex = totalLine.indexOf("MemTotal:");
            if (beginIndex < 0) {
                return 0;
            }
            String memKey = totalLine.substring(beginIndex);
            // Stripping every non-digit leaves the kilobyte count, which the return scales by
            // 1024; any exception leaves the size at 0.
            String mem = memKey.replaceAll("\\D+", "");
            totalMemorySize = Integer.parseInt(mem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalMemorySize * 1024L;
    }
}
