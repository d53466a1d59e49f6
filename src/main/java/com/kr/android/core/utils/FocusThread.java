/*
 * Runs tasks on one named HandlerThread that is started the first time a task is posted. A task
 * posted from that thread runs at once instead of being queued behind the current one.
 */
package com.kr.android.core.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class FocusThread {
    private final String mThreadName;
    private Handler mHandler;

    public FocusThread(String threadName) {
        mThreadName = threadName;
    }

    private void initThread() {
        HandlerThread workerThread = new HandlerThread(mThreadName);
        workerThread.start();
        mHandler = new Handler(workerThread.getLooper());
    }

    public void post(Runnable task) {
        if (mHandler == null) {
            initThread();
        }
        if (Looper.myLooper() == mHandler.getLooper()) {
            task.run();
        } else {
            mHandler.post(task);
        }
    }
}
