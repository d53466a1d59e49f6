package com.kr.android.common.network;

import com.kr.android.common.network.interceptor.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client that every request builder copies; init must run before the
 * first request.
 */
public class ApiService {
    /**
     * Each limit applies on its own to connect, read and write. A request can therefore run well
     * past 10 seconds, more with retries.
     */
    private static final long TIMEOUT_SECONDS = 10;

    public static OkHttpClient okHttpClient;

    public static void init() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor())
                .build();
    }
}
