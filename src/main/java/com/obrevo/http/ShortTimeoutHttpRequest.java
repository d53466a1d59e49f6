/*
 * Supplies the client for BaseHttpRequest's shared request code, built once on first use and given
 * the debug logging interceptor in debug mode.
 */
package com.obrevo.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 短超时请求,连接/读/写各5秒
 */
final class ShortTimeoutHttpRequest extends BaseHttpRequest {
    @Override
    protected OkHttpClient createOkHttpClient() {
        return createOkHttpBuilder("ShortHttpRequest")
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
    }
}
