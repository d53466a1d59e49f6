package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {

    /**
     * The number of bytes until the end of the stream.
     */
    public long remaining;
    public final byte[] singleByte;

    /**
     * Creates a new {@code LimitedInputStream} that will read up to {@code numToRead}
     * bytes from the underlying stream.
     *
     * @param in        the underlying stream
     * @param numToRead the maximum number of bytes to read from {@code in}
     */
    public LimitedInputStream(InputStream in, long numToRead) {
        super(in);
        this.singleByte = new byte[1];

        // Zero is allowed and gives a stream that reports end at once.
        if (numToRead < 0) {
            throw new IllegalArgumentException("numToRead must be >= 0: " + numToRead);
        }
        this.remaining = numToRead;
    }

    @Override
    public final int read() throws IOException {
        // Masking with 0xFF maps the byte to 0..255, so a 0xFF byte is not mistaken for the -1 end
        // marker.
        return read(singleByte, 0, 1) == 1 ? singleByte[0] & 0xFF : -1;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int byteCount) throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        // The limit caps each request. Example: with remaining 10 and byteCount 4096, only 10
        // bytes are asked of the underlying stream.
        byteCount = (int) Math.min(byteCount, this.remaining);
        int read = this.in.read(buffer, offset, byteCount);
        // Only positive counts are subtracted, so a -1 at end of stream leaves remaining
        // unchanged.
        if (read > 0) {
            this.remaining -= read;
        }
        return read;
    }
}
