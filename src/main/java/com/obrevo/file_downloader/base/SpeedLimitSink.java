/*
 * Forwards request-body writes and pauses the writing thread once the bytes in the current window
 * reach the body's speedLimit, which gives about speedLimit bytes per second.
 */
package com.obrevo.file_downloader.base;

import android.os.SystemClock;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class SpeedLimitSink extends ForwardingSink {
    public final SpeedLimitRequestBody requestBody;
    public long windowStart;
    public long bytesWritten;

    public SpeedLimitSink(SpeedLimitRequestBody requestBody, Sink sink) {
        super(sink);
        this.requestBody = requestBody;
    }

    /**
     * Sink实际写的方法，这里我们加上限速
     * @param source A source to read data from.
     * @param byteCount the number of bytes to read.
     * @throws IOException 抛出异常
     */
    @Override public final void write(Buffer source, long byteCount) throws IOException {
        // A windowStart of zero means no window is open, so the first write after a reset opens
        // one.
        if(this.windowStart == 0) {
            this.windowStart = SystemClock.uptimeMillis();
        }
        super.write(source, byteCount);
        this.bytesWritten += byteCount;

        long now = SystemClock.uptimeMillis();  // 更新时间
        long gap = now - windowStart;  // 时间间隔
        // 写入的数据达到速度限制时，若未满1秒则休眠到满1秒
        if (this.bytesWritten >= this.requestBody.speedLimit) {
            // With a limit of 1000, two writes of 600 bytes within 300 ms make 1200, so the thread
            // sleeps 700 ms. If more than a second has passed, the counters reset without a sleep.
            if (gap <= 1000L) {
                SystemClock.sleep(1000L - gap);
            }
            // 重新计数
            this.windowStart = 0L;
            this.bytesWritten = 0L;
        }
    }
}
