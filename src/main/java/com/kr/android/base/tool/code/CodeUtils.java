package com.kr.android.base.tool.code;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encoding and digest helpers.
 */
public class CodeUtils {

    /**
     * Base64 in the platform's default form: lines of 76 characters, each ending in a newline.
     */
    public static String encodeBase64String(byte[] data) {
        // The trailing newline is part of the result, which matters when the text is compared or
        // put into a URL.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Decodes Base64 text; null when the text is null or not Base64.
     */
    public static byte[] decodeBase64(String data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * MD5 of the UTF-8 text as 32 lowercase hex characters.
     */
    public static String encodeHexMd5(String text) {
        // A null text throws NullPointerException in digest.
        return bytesToHex(digest("MD5", text));
    }

    /**
     * SHA-1 digest of the UTF-8 text.
     */
    public static byte[] getHashByString(String text) {
        return digest("SHA-1", text);
    }

    /**
     * Lowercase hex, two characters a byte.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xF after the shift drops the sign extension of negative bytes, so (byte) 0xAB
            // gives "ab".
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1, so this is not expected to happen.
            throw new IllegalStateException(algorithm + " is not available", e);
        }
    }
}
