package com.obrevo.utils;

import com.obrevo.utils.log.WLLog;

/**
 * Counts the retries of one named request against a fixed budget.
 */
public class WLCGTryAgainUtils {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("TryAgain");

    private final String name;
    private final int maxTryCount;
    private int currentTryCount = 0;

    public WLCGTryAgainUtils(String name, int maxTryCount) {
        this.name = name;
        this.maxTryCount = maxTryCount;
    }

    /**
     * True while retries are left.
     */
    public boolean canTryAgain() {
        // With maxTryCount 3, counts 0, 1 and 2 allow a retry; zero or negative allows none.
        return currentTryCount < maxTryCount;
    }

    /**
     * Uses up one retry.
     */
    public void doTryAgain() {
        // The count is not capped here and can pass maxTryCount.
        currentTryCount++;
        WLLog.d(TAG, name + " try again " + currentTryCount + "/" + maxTryCount);
    }

    public int getCurrentTryCount() {
        return currentTryCount;
    }
}
