/*
 * Keeps one process-wide list of GeeTestListener objects and fans each success, web-view-show or
 * failure notice out to them on the UI thread. Registration and the notify methods synchronize on
 * the single instance. Each posted task loops over a fresh copy of the list, so a listener may
 * register or unregister listeners from inside its callback without disturbing the loop.
 */
package com.kr.android.core.feature.geetest;

import com.kr.android.base.tool.thread.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class GeeTestListenerManager {

    private final List<GeeTestListener> mGeeTestListeners = new ArrayList<>();

    private GeeTestListenerManager() {

    }

    public static GeeTestListenerManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * The holder class is initialized, and the instance built, on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final GeeTestListenerManager sInstance = new GeeTestListenerManager();
    }

    public synchronized void registerListener(GeeTestListener listener) {
        // Duplicates are skipped, so a listener registered twice is still called once per notice.
        if (mGeeTestListeners.contains(listener)) {
            return;
        }

        mGeeTestListeners.add(listener);
    }

    public synchronized void unregisterListener(GeeTestListener listener) {
        if (mGeeTestListeners.contains(listener)) {
            mGeeTestListeners.remove(listener);
        }
    }

    /**
     * The copy is taken inside the UI-thread task, so it reflects registrations when the task
     * runs, not when notify was called.
     */
    private synchronized List<GeeTestListener> copyListeners() {
        return new ArrayList<>(mGeeTestListeners);
    }

    public synchronized void notifySuccess(GeeTestSuccessResult geeTestSuccessResult) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            for (GeeTestListener geeTestListener : copyListeners()) {
                geeTestListener.onGeeTestSuccess(geeTestSuccessResult);
            }
        });
    }

    public synchronized void notifyWebViewShow(int what) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            for (GeeTestListener geeTestListener : copyListeners()) {
                geeTestListener.onGeeTestWebViewShow(what);
            }
        });
    }

    public synchronized void notifyFailure(GeeTestFailureResult geeTestFailureResult) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            for (GeeTestListener geeTestListener : copyListeners()) {
                // The result object is read when the task runs, so changes made to it before then
                // are what listeners see.
                geeTestListener.onGeeTestFailure(geeTestFailureResult.getWhat(), geeTestFailureResult.getErrorJson());
            }
        });
    }

    public interface GeeTestListener {
        void onGeeTestSuccess(GeeTestSuccessResult geeTestSuccessResult);

        void onGeeTestWebViewShow(int what);

        void onGeeTestFailure(int what, String errorJson);
    }
}
