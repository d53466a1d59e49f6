/*
 * Copies written bytes to the sink unchanged except inside the listed ranges, where a Deflater set
 * up from each range's DeflateParams key compresses them. Positions count input bytes, and each
 * write is cut at range starts and ends. Ranges are read in list order, so each must start at or
 * after the previous one's end. One Deflater is reused across ranges and ended after the last one.
 */
package app.stream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import compression.DeflateParams;
import compression.Range;

public final class ChunkedDeflaterOutputStream extends FilterOutputStream {

    public Deflater deflater;
    public DeflaterOutputStream deflaterStream;
    public final int bufferSize;
    /**
     * Count of uncompressed input bytes accepted so far; range offsets and lengths are compared
     * against this, not against bytes that reach the sink.
     */
    public long bytesWritten;
    public final byte[] singleByte;
    public Range currentRange;
    public final Iterator rangeIterator;
    /**
     * Parameters of the range that last closed, used to decide whether the reused Deflater can
     * keep its nowrap setting.
     */
    public DeflateParams lastParams;
    public final OutputStream sink;

    /**
     * Creates a stream that writes to {@code sink}, compressing the byte ranges listed in {@code ranges}.
     */
    public ChunkedDeflaterOutputStream(List ranges, OutputStream sink) {
        super(sink);
        this.deflater = null;
        this.deflaterStream = null;
        this.singleByte = new byte[1];
        this.currentRange = null;
        this.lastParams = null;

        this.sink = sink;
        this.bufferSize = 32768;
        this.rangeIterator = ranges.iterator();
        // An empty list leaves currentRange null, so every byte is forwarded uncompressed.
        if (rangeIterator.hasNext()) {
            currentRange = (Range) rangeIterator.next();
        } else {
            currentRange = null;
        }
    }

    @Override
    public final void write(int b) throws IOException {
        singleByte[0] = (byte) b;
        write(singleByte, 0, 1);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public final void write(byte[] data, int byteOffset, int byteCount) throws IOException {
        for (int bytesConsidered = 0; bytesConsidered < byteCount; ) {
            int writeOffset = byteOffset + bytesConsidered;
            int remaining = byteCount - bytesConsidered;

            // Enable the compression stream if requested.
            long bytesUntilCompression = currentRange == null ? -1 : currentRange.offset - bytesWritten;
            if (bytesUntilCompression == 0 && deflaterStream == null) {
                DeflateParams params = (DeflateParams) currentRange.key;
                if (deflater == null) {
                    deflater = new Deflater(params.level, params.nowrap);
                } else if (lastParams.nowrap != params.nowrap) {
                    deflater.end();
                    deflater = new Deflater(params.level, params.nowrap);
                }
                deflater.setLevel(params.level);
                deflater.setStrategy(params.strategy);
                deflaterStream = new DeflaterOutputStream(sink, deflater, bufferSize);
            }

            // Write through the compression stream while inside a range, otherwise forward the bytes as they are.
            if (deflaterStream != null) {
                long bytesUntilDecompression = currentRange == null ? -1 : currentRange.offset + currentRange.length - bytesWritten;
                // Clip the piece to the range end: with offset 10, length 5 and 12 bytes already
                // written, at most 3 bytes go through the compressor.
                remaining = (int) Math.min(remaining, bytesUntilDecompression);
                deflaterStream.write(data, writeOffset, remaining);
            } else {
                if (currentRange != null) {
                    // Clip plain output to the next range start so that compression begins exactly
                    // at its offset.
                    remaining = (int) Math.min(remaining, currentRange == null ? -1 : currentRange.offset - bytesWritten);
                }
                sink.write(data, writeOffset, remaining);
            }
            bytesConsidered += remaining;
            bytesWritten += remaining;

            // Disable the compression stream if requested.
            if (deflaterStream != null && (currentRange == null ? -1 : currentRange.offset + currentRange.length - bytesWritten) == 0) {
                // Finish writes the compressed trailer to the sink; the reset lets the same
                // Deflater start the next range fresh.
                deflaterStream.finish();
                deflaterStream.flush();
                deflaterStream = null;
                deflater.reset();
                lastParams = (DeflateParams) currentRange.key;
                if (rangeIterator.hasNext()) {
                    currentRange = (Range) rangeIterator.next();
                } else {
                    currentRange = null;
                    // No ranges remain, so the Deflater's native resources are released.
                    deflater.end();
                    deflater = null;
                }
            }
        }
    }
}
