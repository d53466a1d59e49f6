package com.kr.android.base.tool.http;

import com.kr.android.base.tool.code.CodeUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: adds "sign", the MD5 of the other entries sorted by key and joined as
 * "k1=v1&k2=v2". Entries added afterwards are not covered.
 */
public class HttpPackParamUtils {
    private static final String KEY_SIGN = "sign";

    public static void packReqParams(Map<String, Object> params) {
        // The copy leaves params unchanged until the final put. Keys sort in case-sensitive String
        // order, so "B" comes before "a".
        TreeMap<String, Object> sorted = new TreeMap<>(params);
        // A sign entry already present is left out, so signing again gives the same value.
        sorted.remove(KEY_SIGN);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Values are not URL-encoded, and null signs the same as "". For example, {b=2, a=1}
            // is signed as "a=1&b=2".
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        params.put(KEY_SIGN, CodeUtils.encodeHexMd5(builder.toString()));
    }
}
