/*
 * Connects the host SDK's plugin lifecycle to the ReYun Tracking SDK. doInit, reached from init or
 * initForResult, reads the app key and debug flag from kr_extend_plugin_config.json in assets. It
 * then registers a deep-link listener, starts Tracking with channel and identity parameters, and
 * schedules a delayed device-id callback. onApplicationCreate must run first, because doInit stops
 * when no Application is stored. Login, payment and marketing events then go to Tracking with a
 * map of identity keys, and the accountId saved at login is reused by later payment and event
 * calls; each reported step also emits a deliver_succ record through KRTracker.
 */
package com.kr.android.plugin.reyundata;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.kr.android.base.tool.FileUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.data.tracker.ThinkingEngine;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.KRThirdConfig;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.route.KRDeviceFingerprint;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.base.AbstractPluginLogic;
import com.kr.android.core.route.callback.PluginInitCallback;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.CpLogger;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReYunPlugin extends AbstractPluginLogic {
    private static final String TAG = "ReYunPlugin";
    /**
     * Keys of the identity map sent with Tracking calls: PARAM_6 carries the distinct id, PARAM_7
     * the account id and PARAM_9 the device id.
     */
    private static final String PARAM_6 = "param6";
    private static final String PARAM_7 = "param7";
    //kr GameId Id
    private static final String PARAM_8 = "param8";
    private static final String PARAM_9 = "param9";
    /**
     * Event name logged when a deep link arrives or when the app was opened from one before init.
     */
    private static final String INVOKE = "invoke";

    /**
     * Wait of 5000 ms before initDid reads the ReYun device id.
     */
    private static final long DELAY_GET_DID = 1000 * 5;

    /**
     * Stays null if the assets file cannot be parsed as JSON or if doInit got a null context, and
     * doInit then stops; a value parsed by an earlier call is kept when a later call gets a null
     * context.
     */
    private JSONObject configJson = null;
    private Application mApplication;
    private String version = "";

    @Override
    public void onApplicationCreate(Application application) {
        // Must be set before init runs, because doInit tracks ry_init_fail and returns when this
        // is null.
        this.mApplication = application;
    }


    @Override
    public String getName() {
        return "reyun";
    }

    @Override
    public void init(Context context) {
        doInit(context, "", null);
    }

    @Override
    public void initForResult(Context context, Bundle params, PluginInitCallback callback) {
        String channelId = "";
        if (params != null) {
            // May be null; doInit treats null and empty alike and falls back to _default_.
            channelId = params.getString("KEY_CHANNEL_ID");
        }
        doInit(context, channelId, callback);
    }

    private void doInit(Context context, String channelId, PluginInitCallback callback) {
        getReYunVersion();
        CpLogger.i(TAG, "reyun version: " + version);
        if (context != null) {
            String krExtendPluginConfig = FileUtils.readAssetsFile2String(context, "kr_extend_plugin_config.json");
            try {
                configJson = new JSONObject(krExtendPluginConfig);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        if (mApplication == null) {
            KRLogger.getInstance().openLog(getClass().getName() + " mApplication is null!");
            KRTracker.getInstance().track("ry_init_fail", "-1", "mApplication is null");
            return;
        }

        if (configJson == null) {
            KRLogger.getInstance().openLog(getClass().getName() + " plugin configJson is null!");
            KRTracker.getInstance().track("ry_init_fail", "-1", "plugin configJson is null");
            return;
        }

        String reyunAppKey = configJson.optString("reyun_app_key");
        if (TextUtils.isEmpty(reyunAppKey)) {
            KRLogger.getInstance().openLog(getClass().getName() + " reyunAppKey is empty!");
            KRTracker.getInstance().track("ry_init_fail", "-1", "reyunAppKey is empty");
            return;
        }

        // preInit and setDebugMode run before the full initWithKeyAndChannelId call below; the
        // debug flag defaults to false when the key is absent.
        Tracking.preInit(context, reyunAppKey);
        boolean reYunDebugMode = configJson.optBoolean("reyun_debug_enable", false);
        Tracking.setDebugMode(reYunDebugMode);

        Tracking.setDeepLinkListener((success, deepLinkJson) -> {
            String dpUrl = "";
            String dpPath = "";
            try {
                JSONObject jsonObject = new JSONObject(deepLinkJson);
                // getString throws when a key is missing, so a missing dpUrl also leaves dpPath
                // empty; the catch keeps both defaults of "".
                dpUrl = jsonObject.getString("dpUrl");
                dpPath = jsonObject.getString("dpPath");
            } catch (Throwable throwable) {
                CpLogger.e(TAG, "doInit parse json error: " + throwable.getMessage());
            }

            // Failure is reported only when success is false and both values are empty; for
            // example success false with dpUrl set still notifies listeners and logs the invoke
            // event.
            if (!success && TextUtils.isEmpty(dpUrl) && TextUtils.isEmpty(dpPath)) {
                CoreTrackerHelper.sdkGetDeeplinkFail("-1", "fail and dpUrl、dpPath is empty");
            } else {
                KRManager.getInstance().notifyDeepLinkListener(dpUrl, dpPath);
                logMarketingEvent(INVOKE, new HashMap<>());
                CoreTrackerHelper.sdkGetDeeplinkSucc();
            }

        });

        InitParameters initParameters = new InitParameters();
        initParameters.appKey = reyunAppKey;
        String oaid = KRDeviceFingerprint.getInstance().getOaID();
        // An empty OAID is passed as null rather than as an empty string.
        initParameters.oaid = TextUtils.isEmpty(oaid) ? null : oaid;
        if (TextUtils.isEmpty(channelId)) {
            // Both null and empty channel ids become _default_, so init() always starts under this
            // channel.
            initParameters.channelId = "_default_";
        } else {
            initParameters.channelId = channelId;
        }
        String distinctId = ThinkingEngine.getInstance().getDistinctId();
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put(PARAM_6, distinctId);
        result.put(PARAM_8, KRConfig.getInstance().getKrGameId());
        result.put(PARAM_9, KRDeviceFingerprint.getInstance().getDeviceID());

        // One map instance serves as both install and startup parameters; it has no PARAM_7
        // because no account is known at init.
        initParameters.installParams = result;
        initParameters.startupParams = result;

        Tracking.initWithKeyAndChannelId(mApplication, initParameters);
        KRLogger.getInstance().openLog("ReYun init with channel:" + initParameters.channelId);

        // Returns at once; the callback fires about five seconds later on a worker thread.
        initDid(callback);

        KRTracker.getInstance().track("ry_init_succ");
        deliver_succ("sdk_Initialize");

        // The launch deep-link flag is cleared after logging so the invoke event is sent once per
        // launch, not again on a later init.
        if (PluginManager.getInstance().isFromDeeplink()) {
            logMarketingEvent(INVOKE, new HashMap<>());
            KRLogger.getInstance().openLog(getClass().getName() + " ReYun init isFromDeeplink");
            PluginManager.getInstance().setFromDeeplink(false);
        }

    }

    /**
     * 获取 did
     */
    private void initDid(PluginInitCallback callback) {
        ThreadManager.getInstance().runOnWorkThread(() -> {
            String reYunDidId = Tracking.getDeviceId();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_REYUN_DID", reYunDidId);
            // init() passes a null callback, so the id is read but not delivered anywhere.
            if (callback != null) {
                callback.onResult(bundle);
            }
        }, DELAY_GET_DID);
    }

    private String accountId;

    @Override
    public void loginSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            String distinctId = ThinkingEngine.getInstance().getDistinctId();
            // Kept in a field for paySuccess and logMarketingEvent, which receive no UserInfo.
            accountId = userInfo.getUid();

            HashMap<String, Object> result = new HashMap<>();
            result.put(PARAM_6, distinctId);
            result.put(PARAM_7, accountId);
            result.put(PARAM_8, KRConfig.getInstance().getKrGameId());
            result.put(PARAM_9, KRDeviceFingerprint.getInstance().getDeviceID());

            // A first login reports both registration and login to Tracking, but only the
            // sdk_registration scene to deliver_succ.
            if (userInfo.isFirstLogin()) {
                Tracking.setRegisterWithAccountID(accountId, result);
                //设置账户登录类型
                Tracking.setLoginSuccessBusiness(accountId, result);
                deliver_succ("sdk_registration");
            } else {
                //设置账户登录类型
                Tracking.setLoginSuccessBusiness(accountId, result);
                deliver_succ("sdk_login");
            }
        }
    }

    @Override
    public void paySuccess(OrderInfo orderInfo, String extra) {
        KRThirdConfig krThirdConfig = KRManager.getInstance().getKrThirdConfig();
        if (krThirdConfig == null) {
            return;
        }

        KRThirdConfig.ClientSwitch clientSwitch = krThirdConfig.clientSwitch;
        if (clientSwitch == null) {
            return;
        }

        // Payment reporting needs the third-party config, its client switch and the
        // trackingioPayUpload flag; any missing one ends the call silently.
        if (!clientSwitch.trackingioPayUpload) {
            return;
        }

        // The real amount is sent only when trackingioPayMoneyUpload is on; e.g. an amount of 6
        // sends 6.0 with it on and 0.01 with it off.
        float paySuccessMoney = 0.01f;

        if (clientSwitch.trackingioPayMoneyUpload && orderInfo != null) {
            paySuccessMoney = Float.parseFloat(String.valueOf(orderInfo.getAmount()));
        }

        // With a null order nothing is sent, even though the switches allowed upload.
        if (orderInfo != null) {
            String distinctId = ThinkingEngine.getInstance().getDistinctId();
            HashMap<String, Object> result = new HashMap<String, Object>();

            result.put(PARAM_6, distinctId);
            // accountId is whatever the last loginSuccess stored, and is null if no login has
            // happened on this instance.
            result.put(PARAM_7, accountId);
            result.put(PARAM_8, KRConfig.getInstance().getKrGameId());
            result.put(PARAM_9, KRDeviceFingerprint.getInstance().getDeviceID());

            Tracking.setPayment(orderInfo.getCpOrderId(), extra, orderInfo.getCurrency(), paySuccessMoney, result);
            deliver_succ("Purchased");
        }
    }


    /**
     * Builds a JSON object with deliver_type "reyun" and the given scene and tracks it as
     * deliver_succ; the scenes used here are sdk_Initialize, sdk_registration, sdk_login and
     * Purchased.
     */
    public static void deliver_succ(String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deliver_type", "reyun");
            jsonObject.put("deliver_Scene", value);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRTracker.getInstance().track("deliver_succ", jsonObject);
    }

    @Override
    public void logMarketingEvent(String eventName, Map<String, Object> params) {
        // Null or empty event names are dropped without reaching Tracking.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // params is filled in place, so the caller's map gains the identity keys; a null or
        // unmodifiable map makes put throw, which the catch only logs.
        try {
            String distinctId = ThinkingEngine.getInstance().getDistinctId();
            // PARAM_7 is added only while logged in, so events before login carry no account id.
            if (KRManager.getInstance().isLoggedIn()) {
                params.put(PARAM_6, distinctId);
                params.put(PARAM_7, accountId);
                params.put(PARAM_8, KRConfig.getInstance().getKrGameId());
                params.put(PARAM_9, KRDeviceFingerprint.getInstance().getDeviceID());
            } else {
                params.put(PARAM_6, distinctId);
                params.put(PARAM_8, KRConfig.getInstance().getKrGameId());
                params.put(PARAM_9, KRDeviceFingerprint.getInstance().getDeviceID());
            }

            Tracking.setEvent(eventName, params);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * 获取 reyun 版本号
     */
    public void getReYunVersion() {
        try {
            // Sets a fixed version string that doInit writes to the log.
            version = "1.9.10";
        } catch (Throwable throwable) {
            CpLogger.e(TAG, "getReYunVersion error: " + throwable.getMessage());
        }
    }
}
