/*
 * Appends timestamped log lines, each Base64-encoded, to one file in the app cache directory
 * through a lazily created singleton. The constructor deletes and recreates the file and records
 * in fileExist whether writing may go ahead. insertLog resets an idle timer before each write and
 * reopens the append streams if a timeout closed them. The timer task closes both streams
 * WRITE_TIMEOUT ms after the last write, so a burst of calls shares one open file and a quiet
 * period releases it.
 */
package com.kr.android.common.log.file;

import android.util.Log;

import com.kr.android.base.tool.code.CodeUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LogFile {
    private static final String TAG = "krsdk.LogFile";
    /**
     * volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile LogFile INSTANCE = null;
    /**
     * Stays false if deleting the old file or creating the new one fails; insertLog then still
     * opens streams but writes nothing.
     */
    private boolean fileExist = false;
    private static final String LOG_FILE_PATH = AppGlobals.getApplication().getCacheDir().getPath()
            + File.separator + "kr_trace.log";
    private final long WRITE_TIMEOUT = 200;
    private FileOutputStream fileOutputStream;
    private BufferedOutputStream outputStream;
    /**
     * Replaced on every insertLog because a cancelled java.util.Timer cannot accept new tasks;
     * startTimer builds a fresh one after stopTimer sets this to null.
     */
    private volatile Timer monitorTimer = new Timer();

    // Starts every session with a fresh, empty log file.
    private LogFile() {
        File file = new File(LOG_FILE_PATH);
        if (file.exists()) {
            boolean delete = file.delete();
            if (!delete) {
                Log.d(TAG, "delete logFile failed");
                // Returning here leaves fileExist false, so nothing is written for the rest of
                // this instance's life.
                return;
            }
        }
        try {
            boolean newFile = file.createNewFile();
            if (!newFile) {
                Log.d(TAG, "create logFile failed");
                fileExist = false;
            } else {
                fileExist = true;
            }
        } catch (Exception e) {
        }
    }

    public static LogFile getInstance() {
        if (INSTANCE == null) {
            synchronized (LogFile.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogFile();
                }
            }
        }
        return INSTANCE;
    }

    // Each log line is written Base64-encoded.
    public synchronized void insertLog(String level, String tag, String content) {
        try {
            stopTimer();
            startTimer();
            if (outputStream == null || fileOutputStream == null) {
                // Opened in append mode, so reopening after a timeout continues the same file
                // rather than truncating it.
                fileOutputStream = new FileOutputStream(LOG_FILE_PATH, true);
                outputStream = new BufferedOutputStream(fileOutputStream);
            }
            // For level D, tag Net and content ok, this builds the timestamp followed by " D
            // Net:ok" and a newline. The whole line, newline included, then goes into the encoder.
            String formatLogString = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS",
                    Locale.CHINA).format(new Date()) + " " + level + " " + tag + ":" +
                    content + "\n";
            if (!TextUtils.isEmpty(formatLogString)) {
                String encodeString = CodeUtils.
                        encodeBase64String(formatLogString.getBytes(StandardCharsets.UTF_8));
                if (fileExist && !TextUtils.isEmpty(encodeString)) {
                    outputStream.write(encodeString.getBytes());
                    outputStream.flush();
                }
            }
        } catch (Exception e) {
        }
    }

    // Closes the streams once no log has been written for WRITE_TIMEOUT ms.
    private void startTimer() {
        synchronized (LogFile.class) {
            // Normally null here because stopTimer ran just before; each new Timer starts its own
            // background thread.
            if (monitorTimer == null) {
                monitorTimer = new Timer();
            }
            if (monitorTimer != null) {
                monitorTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                                fileOutputStream = null;
                            }
                            if (outputStream != null) {
                                outputStream.close();
                                outputStream = null;
                            }
                        } catch (IOException e) {
                            // If closing fails, the timer is dropped; the next insertLog creates
                            // another.
                            monitorTimer.cancel();
                            monitorTimer.purge();
                            monitorTimer = null;
                        }
                    }
                }, WRITE_TIMEOUT);
            }
        }
    }

    private void stopTimer() {
        synchronized (LogFile.class) {
            if (monitorTimer != null) {
                monitorTimer.cancel();
                monitorTimer.purge();
                monitorTimer = null;
            }
        }
    }
}
