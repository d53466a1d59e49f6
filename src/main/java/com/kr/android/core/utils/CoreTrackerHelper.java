package com.kr.android.core.utils;

import android.text.TextUtils;

import com.kr.android.common.route.KRLogger;
import com.kr.android.core.route.KRTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking events of the core module (web views, customer service, share, deep link, account
 * deletion), sent through KRTracker. The scene / entry values are the callers' codes.
 */
public class CoreTrackerHelper {

    private CoreTrackerHelper() {
    }

    public static void gameOpenWebView() {
        KRTracker.getInstance().track("game_openwebview");
    }

    public static void gameOpenExternalWebViewSucc(String scene) {
        KRTracker.getInstance().track("game_openwebview_succ", properties("webview_type", "external", "scene", scene));
    }

    public static void gameOpenExternalWebViewFail(String scene, String code, String msg) {
        KRTracker.getInstance().track("game_openwebview_fail",
                properties("webview_type", "external", "scene", scene, "code", code, "msg", msg));
    }

    public static void gameOpenInternalWebViewSucc(String scene) {
        KRTracker.getInstance().track("game_openwebview_succ", properties("webview_type", "internal", "scene", scene));
    }

    public static void gameOpenInternalWebViewFail(String scene, String code, String msg) {
        KRTracker.getInstance().track("game_openwebview_fail",
                properties("webview_type", "internal", "scene", scene, "code", code, "msg", msg));
    }

    public static void customerservice_succ(int isLogin, int from, String type) {
        KRTracker.getInstance().track("customerservice_succ",
                properties("is_login", isLogin, "from", from, "customerservice_type", type));
    }

    public static void customerservice_fail(String code, String msg, int isLogin, int from, String type) {
        KRTracker.getInstance().track("customerservice_fail",
                properties("code", code, "msg", msg, "is_login", isLogin, "from", from, "customerservice_type", type));
    }

    public static void shareClick(int platform) {
        KRTracker.getInstance().track("share_click", properties("share_platform", platform));
    }

    public static void sdkGetDeeplinkSucc() {
        KRTracker.getInstance().track("sdk_getdeeplink_succ");
    }

    public static void sdkGetDeeplinkFail(String code, String msg) {
        KRTracker.getInstance().track("sdk_getdeeplink_fail", code, msg);
    }

    public static void deleteAccountClick(int from) {
        KRTracker.getInstance().track("deleteaccount_click", properties("from", from));
    }

    public static void deleteAccountSucc(int from, String msg) {
        KRTracker.getInstance().track("deleteaccount_succ", properties("from", from, "msg", msg));
    }

    /**
     * The currency the game passed, "CNY" when it passed none.
     */
    public static String getCurrencyType(String currency) {
        return TextUtils.isEmpty(currency) ? "CNY" : currency;
    }

    /**
     * Builds event properties from key, value pairs; a null value is sent as "".
     */
    private static JSONObject properties(Object... keyValues) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                Object value = keyValues[i + 1];
                properties.put(String.valueOf(keyValues[i]), value == null ? "" : value);
            }
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        return properties;
    }
}
