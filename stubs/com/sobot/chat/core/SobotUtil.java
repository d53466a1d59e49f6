// Stand-in for the Sobot (ZhiChi) customer-service SDK (not served by any registry): only the members this app calls.
package com.sobot.chat.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Request signing used when no secret key is known. */
public class SobotUtil {

    private SobotUtil() {
    }

    /** MD5 (hex) of app id, partner id and create time. */
    public static String getKey(String appId, String from, String createTime, String partnerId, String version) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((appId + partnerId + createTime).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
