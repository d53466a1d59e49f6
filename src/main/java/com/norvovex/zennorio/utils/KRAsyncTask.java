/*
 * Runs Runnables on one of two static thread pools picked by task type: LOCAL_WORK goes to the
 * local pool, and any other value goes to the network pool.
 */
package com.norvovex.zennorio.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class KRAsyncTask {
    private static ThreadPoolExecutor mNetworkThreadPool;
    private static ThreadPoolExecutor mLocalThreadPool;

    public static final int NETWORK_WORK = 100;
    public static final int LOCAL_WORK = 101;

    static {
        // CPU count is raised to at least 4, so with 4 cores the network pool has core 2 and max
        // 3, and the local pool has 3 and 3.
        int cpus = Runtime.getRuntime().availableProcessors();
        if (cpus < 4) {
            cpus = 4;
        }

        // Both pools share one thread factory
        KRThreadFactory factory = new KRThreadFactory();

        // With an unbounded queue, extra tasks wait rather than starting threads beyond the core
        // size.
        mNetworkThreadPool = new ThreadPoolExecutor(cpus-2, cpus-1,
                8L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);

        mLocalThreadPool = new ThreadPoolExecutor(cpus-1, cpus-1,
                8L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
    }

    public static void run(Runnable runnable, int taskType){
        if(LOCAL_WORK == taskType){
            mLocalThreadPool.submit(runnable);
        } else {
            mNetworkThreadPool.submit(runnable);
        }
    }
}
