/*
 * Static logging facade that prefixes every tag with "WL:" and hands the message to one of three
 * lazily created LogAction implementations: plain output, JSON output, or caller-trace output. A
 * global switch and a numeric threshold, both set through openLog, gate the calls. v, d, i, w and
 * e each pass only when the threshold is at or below their fixed value of 2 to 6. printJson and
 * stackLog check only the switch. The debug_ variants discard their arguments.
 */
package com.obrevo.utils.log;

import android.text.TextUtils;

import logaction.AndroidLogAction;
import logaction.CallerTraceLogAction;
import logaction.JsonSplitLogAction;

public class WLLog {

    private static final String TAG_PREFIX = "WL:";
    private static final String DEBUGSDK_SUFFIX = "_debugSdk";

    private static LogAction mSimpleLogImpl;
    private static LogAction mJsonLogImpl;
    private static LogAction mStackTrackLogImpl;
    /**
     * Compared against each method's fixed value. For example, with a threshold of 4, i (4), w (5)
     * and e (6) are logged while v (2) and d (3) are dropped. The default of 2 lets all five
     * through.
     */
    private static int logLevel = 2;
    private static boolean openLog = true;

    public WLLog() {
    }

    public static void v(String tag, String msg) {
        if (openLog && logLevel <= 2) {
            getSimpleLogImpl().v(setTAG(tag), msg);
        }
    }

    public static void d(String tag, String msg) {
        if (openLog && logLevel <= 3) {
            getSimpleLogImpl().d(setTAG(tag), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (openLog && logLevel <= 4) {
            getSimpleLogImpl().i(setTAG(tag), msg);
        }
    }

    public static void w(String tag, String msg) {
        if (openLog && logLevel <= 5) {
            getSimpleLogImpl().w(setTAG(tag), msg);
        }
    }

    public static void e(String tag, String msg) {
        if (openLog && logLevel <= 6) {
            getSimpleLogImpl().e(setTAG(tag), msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (openLog && logLevel <= 6) {
            getSimpleLogImpl().e(setTAG(tag), msg, throwable);
        }
    }

    public static void printJson(String TAG, String msg) {
        if (openLog) {
            getJsonLogImpl().d(setTAG(TAG), msg);
        }
    }

    public static void stackLog(String TAG, String msg) {
        if (openLog) {
            getStackTrackLogImpl().e(setTAG(TAG), msg);
        }
    }

    /**
     * Sets both gates together without validation. A level above 6 silences every level-gated
     * method, but printJson and stackLog still log while openLog is true.
     */
    public static void openLog(boolean openLog, int logLevel) {
        WLLog.openLog = openLog;
        WLLog.logLevel = logLevel;
    }

    public static boolean getLogOpened() {
        return openLog;
    }

    /**
     * Created on first use and reused afterwards. Because the getter is public, code that logs
     * through it directly skips both the openLog gate and the tag prefix.
     */
    public static LogAction getSimpleLogImpl() {
        if (mSimpleLogImpl == null) {
            mSimpleLogImpl = new AndroidLogAction();
        }
        return mSimpleLogImpl;
    }

    public static LogAction getJsonLogImpl() {
        if (mJsonLogImpl == null) {
            mJsonLogImpl = new JsonSplitLogAction();
        }
        return mJsonLogImpl;
    }

    public static LogAction getStackTrackLogImpl() {
        if (mStackTrackLogImpl == null) {
            mStackTrackLogImpl = new CallerTraceLogAction();
        }
        return mStackTrackLogImpl;
    }

    /**
     * Builds the tag actually passed to the LogAction, e.g. "Net" becomes "WL:Net".
     */
    private static String setTAG(String TAG) {
        if (TextUtils.isEmpty(TAG_PREFIX)) {
            return TAG;
        }
        return TAG_PREFIX + TAG;
    }

    public static void debug_v(String tag, String str) {
    }

    public static void debug_d(String tag, String str) {
    }

    public static void debug_i(String tag, String str) {
    }

    public static void debug_e(String tag, String str) {
    }

    public static void debug_w(String tag, String str) {
    }

    public static void debug_stackLog(String TAG, String msg) {
    }

    public static void debug_jsonLog(String tag, String str) {
    }
}
