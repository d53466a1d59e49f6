// Stand-in for the CrashSight crash-report SDK (not served by any registry): only the members this app calls.
package com.dravovik.crashsight.proguard;

import android.util.Log;

/** The SDK's internal error log, written to logcat. */
final class LogHelper {

    private static final String TAG = "CrashSight";

    private LogHelper() {
    }

    static void logError(String message) {
        Log.e(TAG, message);
    }

    static void logThrowable(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
