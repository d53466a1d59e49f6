/*
 * Reads device facts from platform sources: build constants, memory through the ActivityManager of
 * the Application from AppGlobals, the data directory, the display and the runtime. No method
 * keeps state, so each can be called alone.
 */
package com.kr.android.base.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.kr.android.base.tool.global.AppGlobals;

/**
 * Facts about the device for reports and device-specific fixes.
 */
public class DeviceUtils {

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Total memory in bytes, 0 when unknown.
     */
    public static long getTotalRam() {
        // Goes through the application context, so no activity is needed.
        ActivityManager am = (ActivityManager) AppGlobals.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * Size of the internal data storage in bytes.
     */
    public static long getTotalRom() {
        // Measures the whole filesystem that holds the data directory, used and free space
        // together.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getTotalBytes();
    }

    /**
     * Full screen size in pixels as {width, height}.
     */
    public static int[] getDeviceSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealMetrics counts the system bars, so the result can be larger than the resource
            // metrics used in the fallback.
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getNumberOfCPUCores() {
        // Counts the processors available to the VM at the time of the call, which can be fewer
        // than the device has.
        return Runtime.getRuntime().availableProcessors();
    }
}
