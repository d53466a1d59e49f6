/*
 * Maps numeric login type codes to display labels. The codes are sparse, so unlisted values such
 * as 2, 4 or 7 through 12 fall to the default.
 */
package com.kr.sdk.internal.utils;

public class LoginTypeTransfer {
    public static String intToString(int type) {
        switch (type) {
            case 0:
                return "Account";
            case 1:
                return "Phone";
            case 3:
                return "Guest";
            case 5:
                return "QQ";
            case 6:
                return "WeChat";
            case 13:
                return "TapTap";
            // Any unknown code, including negatives, yields an empty string rather than null.
            default:
                return "";
        }
    }
}
