package com.obrevo.file_downloader.base;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Wraps a request body so its bytes go through SpeedLimitSink, throttled to speedLimit bytes per
 * second.
 */
public final class SpeedLimitRequestBody extends RequestBody {
    public final RequestBody requestBody;
    public long speedLimit;
    public BufferedSinkWrapper bufferedSink;

    public SpeedLimitRequestBody(long speedLimit, RequestBody requestBody) {
        this.requestBody = requestBody;
        setSpeedLimit(speedLimit);
    }

    /**
     * 获取当前请求body的数据真实长度，字节单位
     * @return 数据长度，字节单位
     */
    @Override public final long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    /**
     * 获取Body内容的类型
     * @return 内容类型
     */
    @Override public final MediaType contentType() {
        return requestBody.contentType();
    }

    /**
     * 获取Body的输出流Sink
     * @param sink Request写出的数据输出流Sink
     * @throws IOException 抛出异常
     */
    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        // Each write wraps the sink it is given, so a second writeTo (a retry, or an interceptor
        // that reads the body first) goes to its own sink.
        bufferedSink = new BufferedSinkWrapper(new SpeedLimitSink(this, sink));
        requestBody.writeTo(bufferedSink);  // 实际写数据的地方
        // Closes the throttling sink after the upstream body finishes writing, which also closes
        // the underlying sink passed in.
        bufferedSink.sink.close();
    }

    public final void setSpeedLimit(long speedLimit) {
        this.speedLimit = speedLimit;
        // Zero or negative disables throttling by storing Long.MAX_VALUE.
        if (this.speedLimit <= 0) {
            this.speedLimit = Long.MAX_VALUE;
        }
    }
}
