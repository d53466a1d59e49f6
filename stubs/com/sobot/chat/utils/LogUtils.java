// Stand-in for the Sobot (ZhiChi) customer-service SDK (not served by any registry): only the members this app calls.
package com.sobot.chat.utils;

import android.util.Log;

/** The SDK's logcat wrapper. */
public class LogUtils {

    private static final String TAG = "sobot_log";

    private LogUtils() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
