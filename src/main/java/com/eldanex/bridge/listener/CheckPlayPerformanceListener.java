package com.eldanex.bridge.listener;

/**
 * Result of the HEVC play performance check.
 */
public interface CheckPlayPerformanceListener {
    /**
     * canPlay carries the verdict; msg is the text that goes with it.
     */
    void onResult(boolean canPlay, String msg);
}
