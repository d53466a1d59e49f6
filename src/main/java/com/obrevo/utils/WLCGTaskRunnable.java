package com.obrevo.utils;

import com.obrevo.utils.log.WLLog;

/**
 * A named call kept until the game plugin (or crash plugin) is ready. Queues sort these with
 * Collections.sort, which puts the higher priority first; equal priorities keep their queue order.
 */
public abstract class WLCGTaskRunnable implements Runnable, Comparable<WLCGTaskRunnable> {

    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("TaskRunnable");

    private final String taskName;
    private final int priority;

    public WLCGTaskRunnable(String taskName) {
        this(taskName, 0);
    }

    public WLCGTaskRunnable(String taskName, int priority) {
        this.taskName = taskName;
        this.priority = priority;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The deferred call itself.
     */
    public abstract void runImpl();

    /**
     * Runs the call; an exception is logged so that the tasks queued behind it still run.
     */
    @Override
    public final void run() {
        // Only Exception is caught, so an Error still propagates out of run().
        try {
            runImpl();
        } catch (Exception e) {
            WLLog.e(TAG, "task [" + taskName + "] failed", e);
        }
    }

    @Override
    public int compareTo(WLCGTaskRunnable other) {
        // Arguments are swapped so the higher priority sorts first: for priorities 5 and 0, the
        // task with 5 compares as -1.
        return Integer.compare(other.priority, priority);
    }

    @Override
    public String toString() {
        // Example: task "login" with priority 2 prints as login(2).
        return taskName + "(" + priority + ")";
    }
}
