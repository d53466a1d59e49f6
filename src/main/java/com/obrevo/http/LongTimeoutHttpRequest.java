/*
 * Supplies the client for BaseHttpRequest's shared request code, built once on first use and given
 * the debug logging interceptor in debug mode.
 */
package com.obrevo.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 长超时请求,连接15秒,读写30秒
 */
final class LongTimeoutHttpRequest extends BaseHttpRequest {
    @Override
    protected OkHttpClient createOkHttpClient() {
        return createOkHttpBuilder("LongHttpRequest")
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
