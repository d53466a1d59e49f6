/*
 * Process-wide logging facade that forwards to an ILogger supplied by KRouter injection. The
 * constructor runs injection first and then checks a flag file to switch logging on. Every logging
 * method is a null-guarded pass-through, so calls are silently dropped when no logger was
 * injected.
 */
package com.kr.android.common.route;

import android.os.Environment;

import com.kr.android.common.route.service.ILogger;
import com.kr.android.krouter.launcher.KRouter;

import java.io.File;

public class KRLogger {

    /**
     * volatile so the double-checked lazy init below cannot hand another thread a partly built
     * instance.
     */
    private static volatile KRLogger INSTANCE;


    /**
     * Builds the instance on first call under a class lock; the second null check stops two
     * threads that both passed the first check from each creating one.
     */
    public static KRLogger getInstance() {
        if (INSTANCE == null) {
            synchronized (KRLogger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRLogger();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Package-private and never assigned by this class; KRouter.inject fills it, so injection must
     * run before the constructor's flag check reads it.
     */
    ILogger logger;

    private KRLogger() {
        KRouter.getInstance().inject(this);
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String enableLog = download.getPath() + File.separator + "enableLog.txt";
        File file = new File(enableLog);
        // Logging is turned on only when an enableLog.txt file exists in the public Downloads
        // folder. Like the other methods, the call below is skipped while no logger is found.
        if (logger != null && file.exists()) {
            logger.enableLog(true);
        }
    }

    public void openLog(String message) {
        if (logger != null) {
            logger.openLog(message);
        }
    }

    public void d(String message) {
        if (logger != null) {
            logger.d(message);
        }
    }

    public void d(String tag, String message) {
        if (logger != null) {
            logger.d(tag, message);
        }
    }

    public void i(String message) {
        if (logger != null) {
            logger.i(message);
        }
    }

    public void i(String tag, String message) {
        if (logger != null) {
            logger.i(tag, message);
        }
    }

    public void e(String message) {
        if (logger != null) {
            logger.e(message);
        }
    }

    public void e(String tag, String message) {
        if (logger != null) {
            logger.e(tag, message);
        }
    }

    public void e(Exception e) {
        if (logger != null) {
            logger.e(e);
        }
    }

    public void e(String msg, Throwable e) {
        if (logger != null) {
            logger.e(msg, e);
        }
    }


}
