// Stand-in for the ReYun (TrackingIO) attribution SDK (not served by any registry): only the members this app calls.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * Writes each attribution event (install, startup, register, login, payment, custom) to the log
 * instead of sending it. No attribution server answers here, so the deep-link listener is kept but
 * never called.
 */
public class Tracking {

    private static final String TAG = "Tracking";

    private static String sAppKey;
    private static String sChannelId;
    private static String sDeviceId;
    private static boolean sDebug;
    private static DeepLinkListener sDeepLinkListener;

    private Tracking() {
    }

    public static synchronized void preInit(Context context, String appKey) {
        sAppKey = appKey;
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static synchronized void setDeepLinkListener(DeepLinkListener listener) {
        sDeepLinkListener = listener;
    }

    /** Starts tracking: gives this install a device id and records the install and startup events. */
    public static synchronized void initWithKeyAndChannelId(Context context, InitParameters params) {
        sAppKey = params.appKey;
        sChannelId = params.channelId;
        if (sDeviceId == null) {
            sDeviceId = UUID.randomUUID().toString();
        }
        log("install", params.installParams);
        log("startup", params.startupParams);
    }

    /** The device id given at init, or null before init. */
    public static synchronized String getDeviceId() {
        return sDeviceId;
    }

    public static void setRegisterWithAccountID(String accountId, Map<String, Object> params) {
        log("register " + accountId, params);
    }

    public static void setLoginSuccessBusiness(String accountId, Map<String, Object> params) {
        log("login " + accountId, params);
    }

    public static void setPayment(String transactionId, String paymentType, String currency, float amount,
                                  Map<String, Object> params) {
        log("payment " + transactionId + " " + paymentType + " " + currency + " " + amount, params);
    }

    public static void setEvent(String eventName, Map<String, Object> params) {
        log("event " + eventName, params);
    }

    private static void log(String event, Map<String, Object> params) {
        String line = sAppKey + "/" + sChannelId + " " + event + " " + params;
        if (sDebug) {
            Log.i(TAG, line);
        } else {
            Log.d(TAG, line);
        }
    }

    /** Told whether a deferred deep link was found, with its JSON (dpUrl, dpPath). */
    public interface DeepLinkListener {
        void onDeepLink(boolean success, String deepLinkJson);
    }
}
