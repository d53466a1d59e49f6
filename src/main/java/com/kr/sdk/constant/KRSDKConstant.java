/*
 * Groups constants into nested interfaces for login types, screen orientations, status codes and
 * biz type names; as interface fields they are all implicitly public, static and final.
 */
package com.kr.sdk.constant;

public interface KRSDKConstant {
    /**
     * Values are capitalized words such as "Guest" and "WeChat"; String.equals is case-sensitive,
     * so compared text must match exactly.
     */
    interface LoginType {
        String GUEST = "Guest";
        String ACCOUNT = "Account";
        String WE_CHAT = "WeChat";
        String QQ = "QQ";
        String TAP_TAP = "TapTap";
        String PHONE = "Phone";
    }

    /**
     * Orientation values are plain strings in lower or camel case, not numeric codes.
     */
    interface ScreenOrientation {
        String PORTRAIT = "portrait";
        String LANDSCAPE = "landscape";
        String SENSOR = "sensor";
        String SENSOR_PORTRAIT = "sensorPortrait";
        String SENSOR_LANDSCAPE = "sensorLandscape";
    }

    /**
     * The only int group; SUCCESS, CANCEL and FAILED are 0, 1 and 2.
     */
    interface StatusCode {
        int SUCCESS = 0;
        int CANCEL = 1;
        int FAILED = 2;
    }

    /**
     * Each value is spelled the same as its constant name, for example LOGIN holds "LOGIN".
     */
    interface BizType {
        String INIT_SDK_FINISHED = "INIT_SDK_FINISHED";
        String LOG = "LOG";
        String LOGIN = "LOGIN";
        String LOGOUT = "LOGOUT";
        String PAY = "PAY";
        String SHARE = "SHARE";
        String QUERY_SHARE_PLATFORM = "QUERY_SHARE_PLATFORM";
        String EXIT_GAME = "EXIT_GAME";
        String WEBVIEW_CLOSE = "WEBVIEW_CLOSE";
        String CUSTOMER_SERVICE_UNREAD_MSG = "CUSTOMER_SERVICE_UNREAD_MSG";
        String DEEP_LINK = "DEEP_LINK";
        String QUERY_PRODUCT_LIST = "QUERY_PRODUCT_LIST";
        String GAME_WINDOW_STATUS = "GAME_WINDOW_STATUS";
        String ANNOUNCEMENT_UNREAD_MSG = "ANNOUNCEMENT_UNREAD_MSG";
    }
}
