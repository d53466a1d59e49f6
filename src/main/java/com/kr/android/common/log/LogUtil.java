/*
 * Wraps android.util.Log behind the ILogger interface, with a runtime switch that gates every
 * level method. The one-argument forms use the fixed tag krsdk, and the two-argument forms take
 * the caller's tag.
 */
package com.kr.android.common.log;

import android.content.Context;
import android.util.Log;

import com.kr.android.common.route.service.ILogger;

public class LogUtil implements ILogger {
    private static final String LOG_TAG = "krsdk";
    /**
     * Starts false, so only openLog output appears until enableLog(true) is called. The switch is
     * held per instance and is not static.
     */
    private boolean DEBUG = false;

    @Override
    public void enableLog(boolean enable) {
        this.DEBUG = enable;
    }

    // Always logs, regardless of the debug switch.
    @Override
    public void openLog(String message) {
        Log.d(LOG_TAG, message);
    }

    /**
     * Keeps no Context; logging works without calling this.
     */
    @Override
    public void initialize(Context context) {

    }

    @Override
    public void d(String message) {
        if (DEBUG) {
            Log.d(LOG_TAG, message);
        }
    }

    @Override
    public void i(String message) {
        if (DEBUG) {
            Log.i(LOG_TAG, message);
        }
    }

    @Override
    public void e(String message) {
        if (DEBUG) {
            Log.e(LOG_TAG, message);
        }
    }

    /**
     * Uses exception.getMessage() as the text and passes the exception so its stack trace is
     * logged. When logging is on, a null exception throws NullPointerException.
     */
    @Override
    public void e(Exception exception) {
        if (DEBUG) {
            Log.e(LOG_TAG, exception.getMessage(), exception);
        }
    }

    @Override
    public void e(String message, Throwable cause) {
        if (DEBUG) {
            Log.e(LOG_TAG, message, cause);
        }
    }

    @Override
    public void d(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }
    }

    @Override
    public void e(String tag, String message) {
        if (DEBUG) {
            Log.e(tag, message);
        }
    }

    @Override
    public void i(String tag, String message) {
        if (DEBUG) {
            Log.i(tag, message);
        }
    }
}
