/*
 * Request whose OkHttp client, taken from createOkHttpBuilder, uses 2-second connect, read and
 * write timeouts, and which accepts a replacement client through setOkHttpClient.
 */
package com.obrevo.http

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * 短超时请求,超时时间2秒
 */
internal class ShortTimeoutHttpRequest2 : BaseHttpRequest() {
    override fun createOkHttpClient(): OkHttpClient {
        return createOkHttpBuilder("ShortHttpRequest")
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(2, TimeUnit.SECONDS)
            .build()
    }

    override fun setOkHttpClient(client: OkHttpClient) {
        this.client = client
    }
}
