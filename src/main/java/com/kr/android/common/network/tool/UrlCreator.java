package com.kr.android.common.network.tool;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Builds GET URLs with their parameters in the query string.
 */
public class UrlCreator {

    /**
     * Appends each parameter as an encoded query pair; a null value is sent as an empty string.
     */
    public static String createUrlFromParams(String url, Map<String, Object> params) {
        // HttpUrl.get throws IllegalArgumentException on a URL it cannot parse. A query already
        // present is kept, and the parameters are appended after it.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            builder.addQueryParameter(entry.getKey(), value == null ? "" : String.valueOf(value));
        }
        return builder.build().toString();
    }
}
