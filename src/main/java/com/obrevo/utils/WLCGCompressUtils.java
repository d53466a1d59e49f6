/*
 * Turns text into Base64 of its gzipped UTF-8 bytes, and back again. uncompressString reverses
 * only what compressString made, because both sides use NO_WRAP and UTF-8.
 */
package com.obrevo.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip + Base64 text, to keep long reports small inside WorkManager's input data (10 KB limit).
 */
public final class WLCGCompressUtils {
    private WLCGCompressUtils() {
    }

    public static String compressString(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Try-with-resources closes the gzip stream before toByteArray runs, which writes the gzip
        // trailer; reading the buffer earlier would give a cut-off stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String uncompressString(String compressed) throws IOException {
        byte[] data = Base64.decode(compressed, Base64.NO_WRAP);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read signals the end of the gzip data.
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
