package com.kr.android.base.tool.text;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * String helpers of the SDK.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" and strings of blanks only.
     */
    public static boolean isNullOrEmpty(String str) {
        // trim removes only chars up to U+0020, so other Unicode spaces count as content.
        return str == null || str.trim().isEmpty();
    }

    /**
     * True for an http or https URL with a host.
     */
    public static boolean isValidUrl(String url) {
        if (isNullOrEmpty(url)) {
            return false;
        }
        // The scheme comparison ignores case. An opaque form such as "https:path" has no host and
        // fails.
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !isEmpty(uri.getHost());
    }

    /**
     * Hides the middle four digits: "13812345678" becomes "138****5678". Strings of 7 characters
     * or fewer are returned as they are.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        // Keeps chars 0 to 2 and everything from index 7 on, so "12345678" becomes "123****8".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Joins the entries as a URL query, "k1=v1&k2=v2", with keys and values URL-encoded; null
     * values become "".
     */
    public static String coverParamsToUrlString(Map<String, ?> params) {
        StringBuilder builder = new StringBuilder();
        // The output order follows the map's iteration order.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            Object value = entry.getValue();
            builder.append(encode(entry.getKey())).append('=')
                    .append(encode(value == null ? "" : String.valueOf(value)));
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            // URLEncoder turns spaces into '+', not %20. UTF-8 is always supported, so the catch
            // is not expected to run.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
