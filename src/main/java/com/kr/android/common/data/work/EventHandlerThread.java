/*
 * Runs tasks on one background looper thread, started on first use. Tasks posted from that thread
 * itself run inline.
 */
package com.kr.android.common.data.work;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class EventHandlerThread {
  private Handler mHandler;

  private void initThread() {
    HandlerThread thread = new HandlerThread("EventHandlerThread");
    thread.start();
    mHandler = new Handler(thread.getLooper());
  }

  public void post(Runnable runnable) {
    if (mHandler == null) {
      initThread();
    }
    // On the worker thread itself the task runs at once instead of queueing behind pending tasks.
    if (Looper.myLooper() == mHandler.getLooper()) {
      runnable.run();
    } else {
      mHandler.post(runnable);
    }
  }
}
