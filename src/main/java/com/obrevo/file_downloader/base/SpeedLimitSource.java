/*
 * Forwards response reads and blocks the reading thread once the bytes in the current window reach
 * the response body's speedLimit, sleeping out the rest of that second.
 */
package com.obrevo.file_downloader.base;

import android.os.SystemClock;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class SpeedLimitSource extends ForwardingSource {
    public final SpeedLimitResponseBody responseBody;
    public long windowStart;
    public long bytesRead;

    public SpeedLimitSource(SpeedLimitResponseBody responseBody, BufferedSource source) {
        super(source);
        this.responseBody = responseBody;
    }

    @Override public final long read(Buffer sink, long byteCount) throws IOException {
        if(this.windowStart == 0) {
            this.windowStart = SystemClock.uptimeMillis();
        }
        // 实际读的数据，这里最大只读 512 byte
        byteCount = 512;
        long result = super.read(sink.buffer(), byteCount);
        // 数据读完了就返回
        if (result == -1L) return result;
        this.bytesRead += result;

        long now = SystemClock.uptimeMillis();
        long gap = now - windowStart;  // 时间间隔
        // 读取的数据达到速度限制时，若未满1秒则休眠到满1秒
        if (this.bytesRead >= this.responseBody.speedLimit) {
            if (gap <= 1000L) {
                SystemClock.sleep(1000L - gap);
            }
            // 重新计数
            windowStart = 0;
            this.bytesRead = 0L;
        }

        return result;
    }
}
