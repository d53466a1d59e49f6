/*
 * Logs messages at four levels on a single background thread named "CpLoggerThread". Each call
 * adds a task to a shared queue of at most 100 tasks and posts a runnable that polls one task, so
 * tasks run in the order they were queued. Each task writes to Logcat under a fixed tag. When a
 * callback is registered, the task also builds a timestamped line and passes it to that callback
 * and to the global SDK callback helper. The callback field is read when the task runs, not when
 * the message is queued.
 */
package com.kr.android.core.utils;

import android.util.Log;

import com.kr.android.core.listener.ILogCallback;
import com.kr.sdk.internal.SdkGlobalCallbackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class CpLogger {

    private static final String TAG_LOG = "KUROSDK";
    private static final String TAG = "CpLogger";
    private static final Queue<Runnable> sQueue = new LinkedList<>();
    private static final int MAX_TASK = 100;
    private final static FocusThread sFocusThread = new FocusThread("CpLoggerThread");

    private static ILogCallback sLogCallback;

    private CpLogger() {

    }

    public static void d(String tag, String msg) {
        log(Level.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Level.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Level.WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Level.ERROR, tag, msg);
    }

    /**
     * Debug, info, warning and error calls all pass through here with a Level constant.
     */
    public static void log(final int level, final String tag, final String msg) {
        // Drops the message when 100 tasks are pending, so a burst of logging cannot grow the
        // queue without bound; the check and add are synchronized on the queue, so the cap holds
        // under concurrent callers.
        Runnable task = () -> doTask(level, tag, msg);
        synchronized (sQueue) {
            if (sQueue.size() == MAX_TASK) {
                return;
            }
            sQueue.add(task);
        }
        // Each posted runnable polls exactly one task, so posts and queued tasks pair one to one.
        // When the cap is hit, the early return skips the post as well. A call made on the logger
        // thread itself runs inline and takes the oldest task, which may not be its own.
        sFocusThread.post(() -> {
            try {
                Runnable tTask;
                synchronized (sQueue) {
                    if (sQueue.isEmpty()) {
                        return;
                    }
                    tTask = sQueue.poll();
                }
                if (tTask != null) {
                    tTask.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * An unknown level number falls into the default case and is logged as debug with "D". The raw
     * number is still passed to the callbacks.
     */
    private static void doTask(int level, String tag, String msg) {
        String levelTag = "D";
        String tempMsg = tag + " " + msg;
        switch (level) {
            case Level.INFO: {
                Log.i(TAG_LOG, tempMsg);
                levelTag = "I";
                break;
            }
            case Level.WARNING: {
                Log.w(TAG_LOG, tempMsg);
                levelTag = "W";
                break;
            }
            case Level.ERROR: {
                Log.e(TAG_LOG, tempMsg);
                levelTag = "E";
                break;
            }
            case Level.DEBUG:
            default: {
                Log.d(TAG_LOG, tempMsg);
                levelTag = "D";
                break;
            }
        }

        if (sLogCallback == null) {
            return;
        }

        // For tag "Net" and msg "timeout", Logcat gets "Net timeout" while callbacks get
        // "[KUROSDK][<yyyy_MM_dd HH:mm:ss:SSS>][D][Net]timeout", with no space after the tag
        // bracket.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss:SSS", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        String finalMsg = "[" + TAG_LOG + "]" +
                "[" + time + "]" +
                "[" + levelTag + "]" +
                "[" + tag + "]" + msg;

        sLogCallback.onLog(level, finalMsg);
        SdkGlobalCallbackHelper.callbackLog(level, finalMsg);
    }

    public static void setLogCallback(ILogCallback logCallback) {
        sLogCallback = logCallback;
    }

    /**
     * Level values 0 to 3 are passed unchanged as the level argument of the callbacks.
     */
    public interface Level {
        int DEBUG = 0;
        int INFO = 1;
        int WARNING = 2;
        int ERROR = 3;
    }

}
