/*
 * Makes daemon threads for thread pools, naming each with a shared rising counter.
 */
package threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named daemon threads for the SDK's background pools.
 */
public final class AsyncThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet makes the first thread's name end in 1, the next in 2, and so on.
        Thread thread = new Thread(runnable, "wlcg-async-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
