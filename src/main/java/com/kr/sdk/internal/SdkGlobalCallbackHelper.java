/*
 * Turns internal SDK events into JSON strings and forwards them to the single game-side callback,
 * tagged with a business-type string such as LOGIN, PAY or SHARE. That callback sits in a static
 * atomic reference shared by every method here. Each public callbackXxx method first checks
 * hasCallback, so no response is built when nothing is registered. It then fills a response object
 * with a status code (0 success, 1 cancel, 2 failure, as used here), serialises it and hands it to
 * the private callback method, which logs, re-reads the reference and delivers.
 */
package com.kr.sdk.internal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kr.android.core.api.KrImp;
import com.kr.android.core.listener.ILogCallback;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.utils.CpLogger;
import com.kr.sdk.bean.cpresponse.CpAnnouncementUnreadMsgResponse;
import com.kr.sdk.bean.cpresponse.CpCustomerServiceUnreadResponse;
import com.kr.sdk.bean.cpresponse.CpDeepLinkResponse;
import com.kr.sdk.bean.cpresponse.CpExitGameResponse;
import com.kr.sdk.bean.cpresponse.CpGameWindowStatusResponse;
import com.kr.sdk.bean.cpresponse.CpLogResponse;
import com.kr.sdk.bean.cpresponse.CpLoginResponse;
import com.kr.sdk.bean.cpresponse.CpLogoutResponse;
import com.kr.sdk.bean.cpresponse.CpPayResponse;
import com.kr.sdk.bean.cpresponse.CpQueryProductListResponse;
import com.kr.sdk.bean.cpresponse.CpQuerySharePlatformResponse;
import com.kr.sdk.bean.cpresponse.CpShareResponse;
import com.kr.sdk.bean.cpresponse.CpWebViewCloseResponse;
import com.kr.sdk.callback.SdkGlobalCallback;
import com.kr.sdk.internal.utils.LoginTypeTransfer;
import com.kr.sdk.internal.utils.SharePlatformTransfer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内部回调辅助类，用于内部sdk调用cp回调方法
 */
public class SdkGlobalCallbackHelper {

    private final static String TAG = "SdkGlobalCallbackHelper";

    private SdkGlobalCallbackHelper() {
    }

    /**
     * Holds the current receiver; AtomicReference makes a value set on one thread visible to
     * callers on other threads without locking. Null means no receiver, which every public method
     * treats as a no-op.
     */
    private static final AtomicReference<SdkGlobalCallback> sSdkGlobalCallbackRef = new AtomicReference<>();

    /**
     * Replaces any previously registered callback. A null argument is rejected with a warning
     * instead of clearing the slot, so unregisterSdkGlobalCallback is the only way to clear it.
     */
    public static void registerSdkGlobalCallback(SdkGlobalCallback callback) {
        if (callback == null) {
            CpLogger.w(TAG, "registerSdkGlobalCallback failed. callback is null");
            return;
        }
        sSdkGlobalCallbackRef.set(callback);
        KrImp.getInstance().setLogCallback(new ILogCallback() {
            @Override
            public void onLog(int level, String msg) {
            }
        });
    }

    /**
     * After this, every callbackXxx method returns early, and events raised in the meantime are
     * dropped, not queued.
     */
    public static void unregisterSdkGlobalCallback() {
        sSdkGlobalCallbackRef.set(null);
    }

    /**
     * Sends an event without a payload; the receiver gets an empty string as responseData.
     */
    private static void callback(String bizType) {
        callback(bizType, "");
    }

    /**
     * Common exit for all events. An empty or null bizType is rejected before any logging or
     * delivery.
     */
    private static void callback(String bizType, String responseData) {
        if (TextUtils.isEmpty(bizType)) {
            CpLogger.e(TAG, "bizType is null");
            return;
        }
        // LOG events are not echoed through CpLogger, so forwarded log lines are not written a
        // second time by this helper.
        if (!TextUtils.equals(bizType, "LOG")) {
            // login responses carry the access token, so their data is not logged
            String loggedData = TextUtils.equals(bizType, "LOGIN") ? "<hidden>" : responseData;
            CpLogger.i(TAG, "callback cp bizType: " + bizType + "  responseData: " + loggedData);
        }

        // The reference is read again here because the callback may have been unregistered after
        // the caller's hasCallback check; this null test covers that gap.
        SdkGlobalCallback sdkGlobalCallback = sSdkGlobalCallbackRef.get();
        if (sdkGlobalCallback != null) {
            // Any Throwable from the receiver, Errors included, is caught and only its message is
            // logged, so a failing game-side handler cannot break the SDK flow that raised the
            // event.
            try {
                sdkGlobalCallback.onCallback(bizType, responseData);
            } catch (Throwable throwable) {
                CpLogger.e(TAG, throwable.getMessage());
            }
        }
    }

    /**
     * Lets callers skip building responses; a true result does not guarantee the receiver is still
     * present by the time callback() runs.
     */
    public static boolean hasCallback() {
        return sSdkGlobalCallbackRef.get() != null;
    }

    public static void callbackInitSdkFinished() {
        if (!hasCallback()) {
            return;
        }

        callback("INIT_SDK_FINISHED");
    }

    /**
     * userInfo must be non-null, since it is dereferenced without a check. The account type
     * integer is mapped to a string name, and the channel id comes from the global KRConfig, not
     * from userInfo.
     */
    public static void callbackLoginSuccess(UserInfo userInfo) {
        if (!hasCallback()) {
            return;
        }

        CpLoginResponse cpResponse = new CpLoginResponse(0);
        CpLoginResponse.Data cpResponseData = new CpLoginResponse.Data();
        cpResponseData.setCuid(userInfo.getUid());
        cpResponseData.setUserName(userInfo.getUserName());
        cpResponseData.setAccessToken(userInfo.getToken());
        cpResponseData.setIsFirstLogin(userInfo.isFirstLogin());
        String loginType = LoginTypeTransfer.intToString(userInfo.getAccountType());
        cpResponseData.setLoginType(loginType);
        String channelId = KRConfig.getInstance().getKrChannelId();
        cpResponseData.setAccountChannelId(channelId);
        cpResponse.setData(cpResponseData);
        String responseData = cpResponse.toJson();

        callback("LOGIN", responseData);
    }

    public static void callbackLoginCancel() {
        if (!hasCallback()) {
            return;
        }

        // Cancel carries code 1 and no data object, only the status.
        CpLoginResponse cpResponse = new CpLoginResponse(1);
        String responseData = cpResponse.toJson();
        callback("LOGIN", responseData);
    }

    public static void callbackLoginFailed(String msg) {
        if (!hasCallback()) {
            return;
        }

        CpLoginResponse cpResponse = new CpLoginResponse(2);
        cpResponse.setMsg(msg);
        String responseData = cpResponse.toJson();
        callback("LOGIN", responseData);
    }

    /**
     * Logout results mirror login: 0 on success with no data, 2 on failure with the message.
     */
    public static void callbackLogoutSuccess() {
        if (!hasCallback()) {
            return;
        }

        CpLogoutResponse response = new CpLogoutResponse(0);
        String responseData = response.toJson();
        callback("LOGOUT", responseData);
    }

    public static void callbackLogoutFailed(String msg) {
        if (!hasCallback()) {
            return;
        }

        CpLogoutResponse response = new CpLogoutResponse(2);
        response.setMsg(msg);
        String responseData = response.toJson();
        callback("LOGOUT", responseData);
    }

    /**
     * Product list queries report only failure from this helper: code 2 with the message and no
     * data.
     */
    public static void callbackQueryProductListFailed(String msg) {
        if (!hasCallback()) {
            return;
        }

        CpQueryProductListResponse cpResponse = new CpQueryProductListResponse(2);
        cpResponse.setMsg(msg);
        String responseData = cpResponse.toJson();
        callback("QUERY_PRODUCT_LIST", responseData);
    }

    /**
     * All three order fields come straight from the arguments, unlike cancel and failure, which
     * read cpOrderId and extraParams from OrderInfo.
     */
    public static void callbackPaySuccess(String sdkOrderId, String cpOrderId, String extraParams) {
        if (!hasCallback()) {
            return;
        }

        CpPayResponse cpPayResponse = new CpPayResponse(0);
        CpPayResponse.Data cpPayResponseData = new CpPayResponse.Data();
        cpPayResponseData.setSdkOrderId(sdkOrderId);
        cpPayResponseData.setCpOrderId(cpOrderId);
        cpPayResponseData.setExtraParams(extraParams);
        cpPayResponse.setData(cpPayResponseData);
        String responseData = cpPayResponse.toJson();

        callback("PAY", responseData);
    }

    public static void callbackPayCancel(String sdkOrderId, OrderInfo orderInfo) {
        if (!hasCallback()) {
            return;
        }

        CpPayResponse cpPayResponse = new CpPayResponse(1);
        CpPayResponse.Data cpPayResponseData = new CpPayResponse.Data();
        cpPayResponseData.setSdkOrderId(sdkOrderId);
        // With a null orderInfo only sdkOrderId is filled; the other two fields stay unset in the
        // JSON.
        if (orderInfo != null) {
            cpPayResponseData.setCpOrderId(orderInfo.getCpOrderId());
            cpPayResponseData.setExtraParams(orderInfo.getExtraParams());
        }
        cpPayResponse.setData(cpPayResponseData);
        String responseData = cpPayResponse.toJson();

        callback("PAY", responseData);
    }

    public static void callbackPayFailed(String sdkOrderId, OrderInfo orderInfo, String msg) {
        if (!hasCallback()) {
            return;
        }

        // Failure keeps the data object alongside code 2 and the message, so the game still learns
        // which order failed.
        CpPayResponse cpPayResponse = new CpPayResponse(2);
        cpPayResponse.setMsg(msg);

        CpPayResponse.Data cpPayResponseData = new CpPayResponse.Data();
        cpPayResponseData.setSdkOrderId(sdkOrderId);
        if (orderInfo != null) {
            cpPayResponseData.setCpOrderId(orderInfo.getCpOrderId());
            cpPayResponseData.setExtraParams(orderInfo.getExtraParams());
        }
        cpPayResponse.setData(cpPayResponseData);
        String responseData = cpPayResponse.toJson();

        callback("PAY", responseData);
    }

    /**
     * Serialised with a plain Gson instance rather than a response toJson method, and sent as LOG,
     * which callback() leaves out of its own log line.
     */
    public static void callbackLog(int level, String msg) {
        if (!hasCallback()) {
            return;
        }

        CpLogResponse cpLogResponse = new CpLogResponse();
        cpLogResponse.setLevel(level);
        cpLogResponse.setMsg(msg);
        String responseData = new Gson().toJson(cpLogResponse);

        callback("LOG", responseData);
    }

    /**
     * Exit outcomes use 0 for success and 1 for cancel, with no message or data.
     */
    public static void callbackExitGameSuccess() {
        if (!hasCallback()) {
            return;
        }

        CpExitGameResponse cpExitGameResponse = new CpExitGameResponse(0);
        String responseData = cpExitGameResponse.toJson();

        callback("EXIT_GAME", responseData);
    }

    public static void callbackExitGameCancel() {
        if (!hasCallback()) {
            return;
        }

        CpExitGameResponse cpExitGameResponse = new CpExitGameResponse(1);
        String responseData = cpExitGameResponse.toJson();

        callback("EXIT_GAME", responseData);
    }

    public static void callbackWebViewClose() {
        if (!hasCallback()) {
            return;
        }

        CpWebViewCloseResponse cpWebViewCloseResponse = new CpWebViewCloseResponse();
        cpWebViewCloseResponse.setIdentifier("");
        String responseData = new Gson().toJson(cpWebViewCloseResponse);

        callback("WEBVIEW_CLOSE", responseData);
    }

    public static void callbackAnnouncementUnreadMsg(boolean showUnreadMsg) {
        if (!hasCallback()) {
            return;
        }

        CpAnnouncementUnreadMsgResponse response = new CpAnnouncementUnreadMsgResponse();
        response.setShowUnreadMsg(showUnreadMsg);
        String responseData = new Gson().toJson(response);

        callback("ANNOUNCEMENT_UNREAD_MSG", responseData);
    }

    /**
     * The cuid and unread count are passed through as given; no range check is applied to count.
     */
    public static void callbackCustomerServiceUnreadMsg(String cuid, int count) {
        if (!hasCallback()) {
            return;
        }

        CpCustomerServiceUnreadResponse response = new CpCustomerServiceUnreadResponse();
        response.setCuid(cuid);
        response.setCount(count);
        String responseData = new Gson().toJson(response);

        callback("CUSTOMER_SERVICE_UNREAD_MSG", responseData);
    }

    /**
     * Expects a JSON object whose data array holds entries with an integer platform field. Each
     * entry's platform is rewritten in place to the name from SharePlatformTransfer, then the
     * array is re-parsed by Gson into typed SharePlatform objects.
     */
    public static void callbackQuerySharePlatformSuccess(String queryResultJson) {
        if (!hasCallback()) {
            return;
        }

        CpQuerySharePlatformResponse cpResponse = new CpQuerySharePlatformResponse(0);
        CpQuerySharePlatformResponse.Data cpResponseData = new CpQuerySharePlatformResponse.Data();

        try {
            // optJSONArray returns null when data is missing or is not an array; that case falls
            // through to the empty-list failure below instead of throwing.
            JSONArray dataList = new JSONObject(queryResultJson).optJSONArray("data");
            JSONArray newDataList = new JSONArray();
            if (dataList != null && dataList.length() > 0) {
                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject obj = dataList.getJSONObject(i);
                    // A missing platform reads as 0 via optInt, so such entries still get whatever
                    // name SharePlatformTransfer gives for 0.
                    int platformInt = obj.optInt("platform");
                    String platformStr = SharePlatformTransfer.intToString(platformInt);
                    obj.put("platform", platformStr);
                    newDataList.put(obj);
                }
            }

            if (newDataList.length() > 0) {
                // The TypeToken subclass captures the generic List element type, which Gson cannot
                // recover from a raw List class at runtime.
                Type listType = new TypeToken<List<CpQuerySharePlatformResponse.Data.SharePlatform>>(){}.getType();
                List<CpQuerySharePlatformResponse.Data.SharePlatform> sharePlatformList = new Gson().fromJson(newDataList.toString(), listType);
                cpResponseData.setList(sharePlatformList);
                cpResponse.setData(cpResponseData);
                String responseData = cpResponse.toJson();
                callback("QUERY_SHARE_PLATFORM", responseData);
            } else {
                // An absent or empty list is reported as a failure with code 2, so the game never
                // receives a success that holds no platforms.
                callbackQuerySharePlatformFailed("dataList is null or empty.");
            }
        } catch (Exception e) {
            // Malformed JSON or a data element that is not an object ends up here and is reported
            // to the game as a failure carrying the parser's message.
            CpLogger.e(TAG, "callbackQuerySharePlatformSuccess error: " + e.getMessage());
            callbackQuerySharePlatformFailed(e.getMessage());
        }
    }

    public static void callbackQuerySharePlatformFailed(String msg) {
        if (!hasCallback()) {
            return;
        }

        CpQuerySharePlatformResponse cpResponse = new CpQuerySharePlatformResponse(2);
        cpResponse.setMsg(msg);
        String responseData = cpResponse.toJson();
        callback("QUERY_SHARE_PLATFORM", responseData);
    }

    /**
     * The platform integer is converted to its string name, so share results name platforms the
     * same way the platform query does.
     */
    public static void callbackShareSuccess(int platform) {
        if (!hasCallback()) {
            return;
        }

        CpShareResponse cpResponse = new CpShareResponse(0);
        CpShareResponse.Data cpResponseData = new CpShareResponse.Data();
        String platformStr = SharePlatformTransfer.intToString(platform);
        cpResponseData.setPlatform(platformStr);
        cpResponse.setData(cpResponseData);
        String responseData = cpResponse.toJson();

        callback("SHARE", responseData);
    }

    public static void callbackShareFailed(int platform, String msg) {
        if (!hasCallback()) {
            return;
        }

        CpShareResponse cpResponse = new CpShareResponse(2);
        cpResponse.setMsg(msg);
        CpShareResponse.Data cpResponseData = new CpShareResponse.Data();
        String platformStr = SharePlatformTransfer.intToString(platform);
        cpResponseData.setPlatform(platformStr);
        cpResponse.setData(cpResponseData);
        String responseData = cpResponse.toJson();

        callback("SHARE", responseData);
    }

    /**
     * Reads status as a string and then parses it, so both {"status":"3"} and {"status":3} yield
     * 3, because optString turns numbers into text. A missing status gives an empty string,
     * parseInt throws, and the error is only logged; unlike the share query, the game is sent no
     * failure.
     */
    public static void callbackGameWindowStatus(String jsonData) {
        if (!hasCallback()) {
            return;
        }

        try {
            CpGameWindowStatusResponse cpLogResponse = new CpGameWindowStatusResponse();
            String status = new JSONObject(jsonData).optString("status");
            int statusInt = Integer.parseInt(status);
            cpLogResponse.setStatus(statusInt);
            String responseData = new Gson().toJson(cpLogResponse);
            callback("GAME_WINDOW_STATUS", responseData);
        } catch (Exception e) {
            CpLogger.e(TAG, "callbackGameWindowStatus error: " + e.getMessage());
        }
    }

    /**
     * Both values are passed through unchanged; the try block only guards serialisation and
     * delivery, and any error is logged without notifying the game.
     */
    public static void callbackDeeplink(String deepLinkUrl, String deepLinkValue) {
        if (!hasCallback()) {
            return;
        }

        try {
            CpDeepLinkResponse cpLogResponse = new CpDeepLinkResponse();
            cpLogResponse.setDeepLinkUrl(deepLinkUrl);
            cpLogResponse.setDeepLinkValue(deepLinkValue);
            String responseData = new Gson().toJson(cpLogResponse);
            callback("DEEP_LINK", responseData);
        } catch (Exception e) {
            CpLogger.e(TAG, "callbackDeeplink error: " + e.getMessage());
        }
    }
}
