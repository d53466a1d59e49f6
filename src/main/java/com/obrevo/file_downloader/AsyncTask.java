/*
 * Runs background tasks on one of two static thread pools, picked by the type code passed to run.
 * Both pools share one thread factory, and their sizes come from the processor count, which is
 * raised to at least four.
 */
package com.obrevo.file_downloader;

import executor.TaskThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncTask {
    public static final int NETWORK_WORK = 100;
    public static final int LOCAL_WORK = 101;
    private static final ThreadPoolExecutor mNetworkThreadPool; // 网络任务线程池
    private static final ThreadPoolExecutor mLocalThreadPool;   // 本地任务线程池

    static {
        int numbers = Runtime.getRuntime().availableProcessors();
        // With 2 processors this gives the network pool 2 core and 3 max threads, and the local
        // pool 3 and 3; with 8 processors the figures are 6/7 and 7/7.
        numbers = numbers < 4 ? 4: numbers;
        TaskThreadFactory threadFactory = new TaskThreadFactory();
        mNetworkThreadPool = new ThreadPoolExecutor(numbers - 2, numbers - 1, 8, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        mLocalThreadPool = new ThreadPoolExecutor(numbers - 1, numbers - 1, 8, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
    }

    public static void run(Runnable runnable, int class_type) {
        // Any code other than LOCAL_WORK, including an unknown value, goes to the network pool.
        if(class_type == LOCAL_WORK) {
            mLocalThreadPool.submit(runnable);
        } else {
            mNetworkThreadPool.submit(runnable);
        }
    }
}
