package com.kr.android.base.tool.code;

import android.util.Base64;

/**
 * Base64 codec for single-line stored or sent data (no line breaks).
 */
public class Base64Encrypt2 {

    public static byte[] encodeBase64(byte[] data) {
        // NO_WRAP produces a single line with no trailing newline.
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String data) {
        // DEFAULT decoding also accepts text with line breaks. Input that is not Base64 throws
        // IllegalArgumentException here.
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * Encoding of the role report ("r_role"): the same single-line Base64.
     */
    public static byte[] encodeBase64_Role(byte[] data) {
        return encodeBase64(data);
    }
}
