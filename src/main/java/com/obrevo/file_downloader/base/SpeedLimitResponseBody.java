/*
 * Wraps an upstream response body so that reads pass through SpeedLimitSource, which checks this
 * body's speedLimit field on every read. Length and content type come from the upstream body
 * unchanged.
 */
package com.obrevo.file_downloader.base;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class SpeedLimitResponseBody extends ResponseBody {
    public final ResponseBody upstream;
    public long speedLimit;
    public BufferedSource bufferedSource;

    public SpeedLimitResponseBody(long speedLimit, ResponseBody upstream) {
        this.upstream = upstream;
        setSpeedLimit(speedLimit);
    }

    /**
     * 获取当前请求body的数据真实长度，字节单位
     * @return 数据长度，字节单位
     */
    @Override public final long contentLength() {
        return upstream.contentLength();
    }

    /**
     * 获取Body内容的类型
     * @return 内容类型
     */
    @Override public final MediaType contentType() {
        return upstream.contentType();
    }

    /**
     * 获取Body数据的读取输入流的实例
     * @return 输入流示例
     */
    @Override
    public final BufferedSource source() {
        // The throttled source is built once and cached, so repeated source() calls share one
        // stream and its window counters.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new SpeedLimitSource(this, upstream.source()));
        }
        return bufferedSource;
    }

    public final void setSpeedLimit(long speedLimit) {
        Log.d("SpeedLimitResponseBody", "body setSpeedByte: " + speedLimit);
        this.speedLimit = speedLimit;
        // Zero or a negative value means no limit; it is stored as Long.MAX_VALUE so that the
        // source's byte check never triggers.
        if (this.speedLimit <= 0L) {
            this.speedLimit = Long.MAX_VALUE;
        }
    }
}
