package com.norvovex.zennorio.utils;

import android.net.Uri;

import java.util.Map;

/**
 * Appends query parameters to URLs; keys and values are URL-encoded and null values are skipped.
 */
public class UrlUtils {

    /**
     * Appends one key=value query parameter, e.g. the package id to the app download URL.
     */
    public static String addPackageIdToUrl(String url, String key, String value) {
        // A null value leaves url as it is rather than appending key=null.
        if (value == null) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    /**
     * Appends every entry of params as a query parameter, keeping any query the URL already has.
     */
    public static String appendMultipleParameters(String url, Map<String, String> params) {
        // params must not be null; entries go in the map's iteration order.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                // A key already in the query is appended again, not replaced.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
