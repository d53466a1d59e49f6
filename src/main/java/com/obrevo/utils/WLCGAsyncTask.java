/*
 * Runs background work on one of two shared thread pools, both built once at class load and both
 * sized from the processor count; the caller picks the pool with a work-type constant.
 */
package com.obrevo.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threadpool.AsyncThreadFactory;

public class WLCGAsyncTask {

    public static final int NETWORK_WORK = 100;
    public static final int LOCAL_WORK = 101;

    private static final ThreadPoolExecutor mLocalThreadPool;
    private static final ThreadPoolExecutor mNetworkThreadPool;

    static {
        // The floor of 4 keeps every pool size positive. Example: 2 processors are raised to 4,
        // giving the network pool 2 core and 3 maximum threads and the local pool 3. With 8
        // processors the figures are 6, 7 and 7.
        int corePoolSize = Runtime.getRuntime().availableProcessors();
        if (corePoolSize < 4) {
            corePoolSize = 4;
        }

        AsyncThreadFactory threadFactory = new AsyncThreadFactory();
        mNetworkThreadPool = new ThreadPoolExecutor(corePoolSize - 2, corePoolSize - 1, 8L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        mLocalThreadPool = new ThreadPoolExecutor(corePoolSize - 1, corePoolSize - 1, 8L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }

    /**
     * LOCAL_WORK selects the local pool, and any other value, not only NETWORK_WORK, goes to the
     * network pool. submit keeps a task's exception inside the returned Future, which is not
     * retained here.
     */
    public static void run(Runnable wt, int worker) {
        if (LOCAL_WORK == worker) {
            mLocalThreadPool.submit(wt);
        } else {
            mNetworkThreadPool.submit(wt);
        }
    }
}
