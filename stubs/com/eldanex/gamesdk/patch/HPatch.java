// Stand-in for the native HDiffPatch library (libhpatchz, not rebuilt here): same call, plain Java,
// reading the simple diff format documented below (standin.UpdateApi writes it).
package com.eldanex.gamesdk.patch;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Diff format: the magic "HPS1", the new file's length (long), then records until that many bytes
 * are written: 'C' old offset (long), length (int): copy from the old file; 'A' length (int),
 * bytes: add these bytes. All numbers big-endian (DataOutputStream).
 */
public final class HPatch {
    public static final int OK = 0;
    public static final int IO_ERROR = 1;
    public static final int FORMAT_ERROR = 2;

    private HPatch() {
    }

    /**
     * Writes outNewPath from oldPath and diffPath; 0 on success, else an error code (the output
     * may then be incomplete). cacheMemory is the native library's buffer size, unused here.
     */
    public static int patch(String oldPath, String diffPath, String outNewPath, long cacheMemory) {
        try (RandomAccessFile old = new RandomAccessFile(oldPath, "r");
             DataInputStream diff = new DataInputStream(new BufferedInputStream(new FileInputStream(diffPath)));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(outNewPath))) {
            byte[] magic = new byte[4];
            diff.readFully(magic);
            if (!"HPS1".equals(new String(magic, "US-ASCII"))) {
                return FORMAT_ERROR;
            }
            long remaining = diff.readLong();
            byte[] buffer = new byte[8192];
            while (remaining > 0) {
                int op = diff.readUnsignedByte();
                long offset = op == 'C' ? diff.readLong() : -1;
                int length = diff.readInt();
                if ((op != 'C' && op != 'A') || length < 0 || length > remaining
                        || (op == 'C' && (offset < 0 || offset + length > old.length()))) {
                    return FORMAT_ERROR;
                }
                if (op == 'C') {
                    old.seek(offset);
                }
                for (int left = length; left > 0; ) {
                    int n = Math.min(left, buffer.length);
                    if (op == 'C') {
                        old.readFully(buffer, 0, n);
                    } else {
                        diff.readFully(buffer, 0, n);
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
                remaining -= length;
            }
            return OK;
        } catch (EOFException e) {
            return FORMAT_ERROR;
        } catch (IOException e) {
            return IO_ERROR;
        }
    }
}
