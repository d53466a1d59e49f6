package com.kr.android.base.tool.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs SDK work on a shared worker pool and posts results back to the main thread.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool has no upper bound on threads. Daemon threads do not keep the process alive.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "kr-sdk-worker");
        thread.setDaemon(true);
        return thread;
    });
    /** Only waits out delays; the work itself then runs on the worker pool. */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "kr-sdk-timer");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable has finished before this returns, unlike in the posting
        // branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runOnUiThread(Runnable runnable, long delayMillis) {
        // Always posts, even when called from the main thread.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void runOnWorkThread(Runnable runnable) {
        workers.execute(runnable);
    }

    public void runOnWorkThread(Runnable runnable, long delayMillis) {
        // The delay counts from this call. After it, the runnable waits for a worker like any
        // other task.
        timer.schedule(() -> workers.execute(runnable), delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs execute on a worker thread (with a null argument) and hands its result to result on
     * the main thread.
     */
    public <P, R> void execute(ExecuteRunnable<P, R> execute, ResultRunnable<R> result) {
        // If runExecute throws, the task ends and result is never called.
        workers.execute(() -> {
            R value = execute.runExecute(null);
            if (result != null) {
                // A null result skips the hand-off, but the work still runs.
                mainHandler.post(() -> result.onResult(value));
            }
        });
    }

    /**
     * Background part of {@link #execute}.
     */
    public interface ExecuteRunnable<P, R> {
        R runExecute(P param);
    }

    /**
     * Main-thread part of {@link #execute}.
     */
    public interface ResultRunnable<R> {
        void onResult(R result);
    }
}
