// Stand-in for the CrashSight crash-report SDK (not served by any registry): only the members this app calls.
package com.dravovik.crashsight.crashreport;

import android.util.Log;

/** Keeps the user id that crash reports would be tagged with; no report is uploaded. */
public class CrashReport {

    private static final String TAG = "CrashReport";
    private static volatile String sUserId;

    private CrashReport() {
    }

    public static void setUserId(String userId) {
        sUserId = userId;
        Log.i(TAG, "userId=" + userId);
    }
}
