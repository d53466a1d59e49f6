/*
 * Supplies the client for BaseHttpRequest's shared request code, built once on first use and given
 * the debug logging interceptor in debug mode.
 */
package com.obrevo.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 连接超时1秒的请求,读写5秒
 */
final class DefaultRequestHttpRequest extends BaseHttpRequest {
    @Override
    protected OkHttpClient createOkHttpClient() {
        return createOkHttpBuilder("DefaultHttpRequest")
                .connectTimeout(1, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
    }
}
