/*
 * Creates non-daemon, normal-priority threads in the creating thread's group. Each factory takes a
 * pool number from a static counter and numbers its own threads, giving names like
 * kr-cloud-1-thread-3.
 */
package com.norvovex.zennorio.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class KRThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber;
    public final ThreadGroup krThreadGroup;
    public String threadFactoryName;

    public KRThreadFactory() {
        this.threadNumber = new AtomicInteger(1);
        this.krThreadGroup = Thread.currentThread().getThreadGroup();
        this.threadFactoryName = "kr-cloud-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 requests the platform default.
        Thread thread = new Thread(this.krThreadGroup, r, this.threadFactoryName + this.threadNumber.getAndIncrement(), 0L);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }

        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }

        return thread;
    }
}
