/*
 * Converts share platform identifiers in both directions between the integer codes 1 through 10
 * and uppercase string names. intToString and stringToInt are exact inverses for those ten codes,
 * so adding a platform means editing both methods in step.
 */
package com.kr.sdk.internal.utils;

public class SharePlatformTransfer {
    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private SharePlatformTransfer() {

    }

    public static String intToString(int platform) {
        switch (platform) {
            case 1:
                return "KURO_BBS";
            case 2:
                return "QQ";
            case 3:
                return "QQ_ZONE";
            case 4:
                return "WECHAT";
            case 5:
                return "WECHAT_MOMENTS";
            case 6:
                return "BILIBILI";
            case 7:
                return "WEI_BO";
            case 8:
                return "DOU_YIN";
            case 9:
                return "LITTLE_RED_BOOK";
            case 10:
                return "TAP_TAP";
            // Codes outside 1 through 10, including 0, map to an empty string.
            default:
                return "";
        }
    }

    /**
     * Matching calls equals on each constant, so it is exact and case-sensitive: "qq" finds no
     * match and returns 0, and null passes every check without throwing and also returns 0.
     */
    public static int stringToInt(String platform) {
        if ("KURO_BBS".equals(platform)) {
            return 1;
        }
        if ("QQ".equals(platform)) {
            return 2;
        }
        if ("QQ_ZONE".equals(platform)) {
            return 3;
        }
        if ("WECHAT".equals(platform)) {
            return 4;
        }
        if ("WECHAT_MOMENTS".equals(platform)) {
            return 5;
        }
        if ("BILIBILI".equals(platform)) {
            return 6;
        }
        if ("WEI_BO".equals(platform)) {
            return 7;
        }
        if ("DOU_YIN".equals(platform)) {
            return 8;
        }
        if ("LITTLE_RED_BOOK".equals(platform)) {
            return 9;
        }
        if ("TAP_TAP".equals(platform)) {
            return 10;
        }
        // 0 marks an unknown name, and intToString(0) gives an empty string, so an unknown name
        // round-trips to empty.
        return 0;
    }
}
