/*
 * Wraps an injected IDataTracker as a lazily created singleton that enriches, sends or caches
 * analytics events. Callers run initTracker to configure the tracker with KRConfig values and a
 * bridge through which the tracker pulls public params and forwards events back here. Until
 * initTracker has run, the protocol is agreed and the manager is initialised, events are cached
 * instead of sent. Each track overload checks the tracker and a one-shot server_error gate,
 * attaches an event_id from NAME_ID_MAP, and hands off to handleTrack. handleTrack builds the full
 * event with getJsonObject on a worker thread, then sends it (also passing it to reportToKafka for
 * the SEND_EVENT endpoint through KRequest) or caches it. userId and puid are shared state changed
 * by setUserId and by keys in tracked properties.
 */
package com.kr.android.core.route;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.kr.android.base.tool.SignUtils;
import com.kr.android.base.tool.code.CodeUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.http.CpNetUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.bridge.KRTrackerBridge;
import com.kr.android.common.route.service.IDataTracker;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.bridge.CoreBridge;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.constant.KRTrackConstants;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.service.KrHttpCommonCallback;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.krouter.launcher.KRouter;
import com.kr.android.krouter.utils.PackageUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class KRTracker {
    private static final String TAG = "KRTracker";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile KRTracker INSTANCE;

    /**
     * One-shot gate for "server_error" events: verifyServerError lets the first one through and
     * clears this, and resetReportError sets it again so the next one passes.
     */
    private boolean reportServerError = true;

    /**
     * userId and puid are written into every event by getJsonObject; they start empty and change
     * through setUserId or through "user_id" and "puid" keys in tracked properties.
     */
    private String userId = "";
    private String puid = "";
    /**
     * These three are loaded together the first time getJsonObject runs with a game activity; an
     * empty packageName means they are not loaded yet, and appVersionName stays "0.0.0" until
     * then.
     */
    private String packageName = "";
    private String appName = "";
    private String appVersionName = "0.0.0";

    /**
     * Set by KRouter injection in the constructor and may stay null, in which case tracking calls
     * return early.
     */
    IDataTracker tracker;

    /**
     * Set only after initTracker runs with a non-null tracker; canReportToServer requires it, so
     * events handled before that are cached.
     */
    private boolean mTrackerInitialed = false;

    private KRTracker() {
        // Injection has to happen here so tracker is already set when any method checks it.
        KRouter.getInstance().inject(this);
    }

    /**
     * The unsynchronized first check skips the lock once INSTANCE exists; the second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static KRTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (KRTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRTracker();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Does nothing when tracker is null, so mTrackerInitialed stays false. A JSONException while
     * building config is logged and init still goes ahead with the keys put so far.
     */
    public void initTracker(long timeFromServer) {
        if (tracker != null) {
            JSONObject config = new JSONObject();
            try {
                config.put("KR_TE_HOST", KRConfig.getInstance().getKrTEHost());
                config.put("KR_TE_APPID", KRConfig.getInstance().getKrTEAppId());
                config.put("KR_TE_DEBUG", KRConfig.getInstance().isKrTEDebug());
                config.put("KR_DEVICE_ID", KRDeviceFingerprint.getInstance().getDeviceID());
                config.put("timeFromServer", timeFromServer);
            } catch (JSONException e) {
                KRLogger.getInstance().e(e);
            }

            // The bridge lets the tracker call back here to fill sensitive fields, to get the same
            // public params as genPublicParams, and to forward events to reportToKafka.
            tracker.init(KRManager.getInstance().getGameActivity(), config, new KRTrackerBridge() {
                @Override
                public void injectSensitiveData(JSONObject eventObject) {
                    // Runs only when privacy tracking is on; non-empty did or net_type values are
                    // kept, and only missing or empty ones are filled.
                    if (KRManager.getInstance().isPrivacyTrackEnabled()) {
                        try {
                            if (eventObject.optString("did").isEmpty()) {
                                eventObject.put("did", KRDeviceFingerprint.getInstance().getDeviceID());
                            }
                            if (eventObject.optString("net_type").isEmpty()) {
                                eventObject.put("net_type", CpNetUtils.getInstance().getCurrentNetType(AppGlobals.getApplication()));
                            }
                        } catch (JSONException e) {
                            KRLogger.getInstance().e(e);
                        }
                    }
                }

                @Override
                public JSONObject getPublicParams() {
                    return genPublicParams();
                }

                @Override
                public void reportToKrServer(String eventName, JSONObject eventObject) {
                    reportToKafka(eventName, eventObject);
                }
            });
            // trackFirstSsDid goes through track, so its send-or-cache choice is made later on the
            // worker thread rather than here.
            String ssDid = tracker.getSsDid();
            if(!TextUtils.isEmpty(ssDid)){
                trackFirstSsDid(ssDid);
            }
            mTrackerInitialed = true;
        }
    }

    /**
     * Clearing the id (null or empty) also clears puid and the manager's role info, so later
     * events carry empty role fields; a non-empty id leaves puid and role untouched.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        if (TextUtils.isEmpty(userId)) {
            this.puid = "";
            KRManager.getInstance().setRoleInfo(null);
        }
    }

    /**
     * Known names get a properties object holding only event_id; unknown names pass null, and
     * getJsonObject then builds a fresh object with no event_id key.
     */
    public void track(String eventName) {
        if (tracker == null) {
            return;
        }
        // The gate runs after the tracker null check because it uses up the server_error
        // allowance; in the other order, a call with no tracker would spend it.
        if (!verifyServerError(eventName)) {
            return;
        }

        if (KRTrackConstants.NAME_ID_MAP.containsKey(eventName)) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("event_id", KRTrackConstants.NAME_ID_MAP.get(eventName));
            } catch (JSONException e) {
                KRLogger.getInstance().openLog(this.getClass().getName() + " " + e);
            }

            handleTrack(eventName, properties);

        } else {
            handleTrack(eventName, null);
        }
    }

    /**
     * Null code becomes "-1" and null msg becomes "", so both keys are set. A JSONException skips
     * handleTrack, so the event is dropped.
     */
    public void track(String eventName, String code, String msg) {
        if (tracker == null) {
            return;
        }
        if (!verifyServerError(eventName)) {
            return;
        }

        JSONObject properties = new JSONObject();
        try {
            if (code == null) {
                code = "-1";
            }
            if (msg == null) {
                msg = "";
            }
            properties.put("code", code);
            properties.put("msg", msg);

            // Both branches make the same call; the server_error check has already run above, so
            // the event goes straight to handleTrack.
            if (KRTrackConstants.NAME_ID_MAP.containsKey(eventName)) {
                properties.put("event_id", KRTrackConstants.NAME_ID_MAP.get(eventName));
                handleTrack(eventName, properties);
            } else {
                handleTrack(eventName, properties);
            }

        } catch (JSONException e) {
            KRLogger.getInstance().openLog(this.getClass().getName() + " " + e);
        }
    }

    /**
     * The caller's object is changed in place: event_id is added from NAME_ID_MAP when absent, and
     * getJsonObject later writes all public fields into it. Null properties gives an event with no
     * event_id.
     */
    public void track(String eventName, JSONObject properties) {
        if (tracker == null) {
            return;
        }
        if (!verifyServerError(eventName)) {
            return;
        }

        if (properties != null) {
            if (!properties.has("event_id")) {
                if (KRTrackConstants.NAME_ID_MAP.containsKey(eventName)) {
                    try {
                        properties.put("event_id", KRTrackConstants.NAME_ID_MAP.get(eventName));
                    } catch (JSONException e) {
                        KRLogger.getInstance().openLog(this.getClass().getName() + " " + e);
                    }
                }
            }
        }

        handleTrack(eventName, properties);
    }

    /**
     * After the tracker switches identity, super properties are rebuilt so later events carry
     * current user and role values; logout does the same.
     */
    public void login(String loginId) {
        if (tracker != null) {
            tracker.login(loginId);
            freshSuperProperties();
        }
    }

    public void logout() {
        if (tracker != null) {
            tracker.logout();
            freshSuperProperties();
        }
    }

    /**
     * The event is built and the send-or-cache choice made on a worker thread, so
     * canReportToServer is read when the task runs, not at the track call. tracker is not checked
     * again here because every caller returns early when it is null.
     */
    private void handleTrack(String eventName, JSONObject properties) {
        ThreadManager.getInstance().runOnWorkThread(() -> {
            JSONObject eventObject = getJsonObject(eventName, properties);
            if (canReportToServer()) {
                // Only sent events reach reportToKafka, which filters again by name; cached events
                // skip it.
                tracker.track(eventName, eventObject);
                reportToKafka(eventName, eventObject);
            } else {
                tracker.cacheEvent(eventObject);
            }
        });
    }

    /**
     * Only names in getKafkaEvents are posted. The form carries event_uuid plus the UTF-8 bytes of
     * the name and of the whole event JSON, each passed through CodeUtils.encodeBase64String;
     * postWithNoCommon keeps common params out of the body.
     */
    private void reportToKafka(String eventName, JSONObject eventObject) {
        List<String> kafkaEvents = KRTrackConstants.getKafkaEvents();
        if (!kafkaEvents.contains(eventName)) {
            return;
        }
        if (eventObject == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        //eventUuid: String
        //eventName: String, base64
        //eventData: String, base64
        String eventUuId = null;
        // If event_uuid is missing or unreadable, the event is logged and not posted; objects from
        // getJsonObject always carry one.
        try {
            eventUuId = eventObject.getString("event_uuid");
        } catch (Throwable e) {
            CpLogger.e(TAG, "reportToKafka get event_uuid error");
            return;
        }
        params.put("eventUuid", eventUuId);
        String encodeEventName = CodeUtils.encodeBase64String(eventName.getBytes(StandardCharsets.UTF_8));
        params.put("eventName", encodeEventName);
        String encodeEventData = CodeUtils.encodeBase64String(eventObject.toString().getBytes(StandardCharsets.UTF_8));
        params.put("eventData", encodeEventData);
        // The callback only logs: success needs a non-null result with code 0, and a failed post
        // is not retried or cached here.
        KRequest.getInstance().postWithNoCommon(KRConstants.KRSdkUrl.SEND_EVENT).addParams(params).build().execute(new KrHttpCommonCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult res) {
                if (res != null && res.code == 0) {
                    CpLogger.i(TAG, eventName + " reportToKafka success");
                } else {
                    CpLogger.e(TAG, eventName + " reportToKafka failed error: " + (res == null ? null : res.msg));
                }
            }

            @Override
            public void onError(int errorCode, KrDefaultException e) {
                CpLogger.e(TAG, eventName + "  reportToKafka failed error errorCode: " + errorCode + " msg: " + e.getMessage());
            }
        });
    }

    /**
     * Synchronized so two threads tracking server_error together cannot both see the flag set: the
     * first gets true and clears it, later ones get false until resetReportError. Any other name
     * returns true.
     */
    private synchronized boolean verifyServerError(String eventName) {
        if ("server_error".equals(eventName)) {
            if (reportServerError) {
                reportServerError = false;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * KRequest's bridge calls this from resetTrackServerError to re-arm the server_error gate.
     */
    public void resetReportError() {
        reportServerError = true;
    }

    /**
     * An empty name and null properties give only the shared fields, with no event_name or
     * event_id, but a fresh event_uuid and timestamp on each call.
     */
    public JSONObject genPublicParams() {
        return getJsonObject("", null);
    }

    /**
     * With non-null properties the same object is filled and returned, so caller keys stay but any
     * of the added keys they hold are overwritten. Its user_id and puid, when present, also
     * replace the stored values for all later events.
     */
    public JSONObject getJsonObject(String event_name, JSONObject properties) {
        JSONObject jsonObject = new JSONObject();
        if (properties != null) {
            jsonObject = properties;
        }
        Activity activity = KRManager.getInstance().getGameActivity();
        try {
            if (properties != null) {
                userId = properties.optString("user_id", userId);
                puid = properties.optString("puid", puid);
                // A missing event_id becomes an empty string, so every event built from non-null
                // properties has the key.
                String event_id = properties.optString("event_id", "");
                jsonObject.put("event_id", event_id);
            }

            jsonObject.put("event_time_ms", "" + System.currentTimeMillis());
            if (!TextUtils.isEmpty(event_name)) {
                jsonObject.put("event_name", event_name);
            }
            jsonObject.put("event_uuid", UUID.randomUUID().toString());
            if (KRManager.getInstance().isPrivacyTrackEnabled()) {
                jsonObject.put("did", KRDeviceFingerprint.getInstance().getDeviceID());
                Application application = AppGlobals.getApplication();
                jsonObject.put("net_type", CpNetUtils.getInstance().getCurrentNetType(application));
            }
            // Wall-clock now minus time since boot gives the last boot time in milliseconds; e.g.
            // now 1,000,000 and elapsedRealtime 250,000 give "750000".
            jsonObject.put("last_phone_open_ts", "" + (System.currentTimeMillis() - SystemClock.elapsedRealtime()));
            jsonObject.put("device_name", Build.MODEL);
            jsonObject.put("user_id", userId);
            jsonObject.put("puid", puid);
            // Package details need an activity; until one exists they go out as empty strings and
            // "0.0.0", and md5 is left out.
            if (activity != null) {
                // If the label lookup fails, appName stays empty but packageName is already set,
                // so the lookup is not tried again.
                if (TextUtils.isEmpty(packageName)) {
                    PackageInfo packageInfo = PackageUtils.getPackageInfo(activity);
                    packageName = packageInfo.packageName;
                    appVersionName = packageInfo.versionName;
                    try {
                        ApplicationInfo applicationInfo = activity.getPackageManager()
                                .getApplicationInfo(packageInfo.packageName, 0);
                        appName = applicationInfo == null ? "" : String.valueOf(activity.getPackageManager()
                                .getApplicationLabel(applicationInfo));
                    } catch (Exception ignored) {
                    }
                }
                jsonObject.put("md5", SignUtils.getSignMd5Str(activity));
            }
            jsonObject.put("pkg_name", packageName);
            jsonObject.put("game_name", appName);
            jsonObject.put("game_version", appVersionName);

            jsonObject.put("sdk_version", KRManager.getInstance().getVersionName());
            jsonObject.put("game_id", KRConfig.getInstance().getKrGameId());
            jsonObject.put("pkg_id", KRConfig.getInstance().getKrPkgId());
            jsonObject.put("current_pkgid", KRConfig.getInstance().getKrCurrentPkgId());
            jsonObject.put("channel_id", KRConfig.getInstance().getKrChannelId());
            jsonObject.put("channel_name", KRManager.getInstance().getChannelName());
            jsonObject.put("ad_number", CoreBridge.getAdNumber());
            jsonObject.put("ua", getUserAgent());
            String channelOP = KRConfig.getInstance().getKrChannelOP();
            // An empty channel op is sent as "0".
            jsonObject.put("channel_op", TextUtils.isEmpty(channelOP) ? "0" : channelOP);
            // Role fields are always present, as empty strings when no role is set, such as after
            // setUserId clears it.
            RoleInfo roleInfo = KRManager.getInstance().getRoleInfo();
            if (roleInfo != null) {
                jsonObject.put("role_id", roleInfo.getRoleId());
                jsonObject.put("role_name", roleInfo.getRoleName());
                jsonObject.put("server_id", roleInfo.getServerId());
                jsonObject.put("server_name", roleInfo.getServerName());
            } else {
                jsonObject.put("role_id", "");
                jsonObject.put("role_name", "");
                jsonObject.put("server_id", "");
                jsonObject.put("server_name", "");
            }
            jsonObject.put("login_id", KRManager.getInstance().getLoginId());
            // System info and fingerprint maps are copied last with every value turned into a
            // string, so their keys overwrite any earlier field of the same name.
            Map<String, ?> systemInfoMap = KRSystemInformation.getInstance().getInformationMap();
            if (systemInfoMap != null) {
                for (String key : systemInfoMap.keySet()) {
                    jsonObject.put(key, String.valueOf(systemInfoMap.get(key)));
                }
            }
            Map<String, ?> fingerprintMap = KRDeviceFingerprint.getInstance().getFingerprintMap();
            if (fingerprintMap != null) {
                for (String key : fingerprintMap.keySet()) {
                    jsonObject.put(key, String.valueOf(fingerprintMap.get(key)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Cached events are flushed only when canReportToServer holds.
     */
    public void tryReportCacheEvent() {
        if (canReportToServer() && tracker != null) {
            tracker.tryReportCache();
        }
    }

    /**
     * All three must hold: initTracker ran with a tracker, isAgree is true, and the manager
     * reports it is initialised.
     */
    public boolean canReportToServer() {
        return mTrackerInitialed && ProtocolManager.getInstance().isAgree() && KRManager.getInstance().isInited();
    }

    /**
     * The check id joins game id, channel id and device id with underscores; e.g. game 12, channel
     * 3 and did "abc" give "12_3_abc".
     */
    private void trackFirstSsDid(String did) {
        JSONObject jsonObject = new JSONObject();
        try {
            String value = KRConfig.getInstance().getKrGameId() + "_" + KRConfig.getInstance().getKrChannelId() + "_" + did;
            jsonObject.put("#first_check_id", value);
        } catch (JSONException ignored) {

        }
        KRTracker.getInstance().track("first_ssdid", jsonObject);
    }

    /**
     * genPublicParams reads the current user and role state, so this has to run again after that
     * state changes, as login and logout do.
     */
    public void freshSuperProperties() {
        if (tracker != null) {
            tracker.setSuperProperties(genPublicParams());
        }
    }

    /**
     * Returns an empty string when WebSettings throws, so the ua field is still set.
     */
    private String getUserAgent() {
        String userAgent = "";
        try {
            Application application = AppGlobals.getApplication();
            userAgent = WebSettings.getDefaultUserAgent(application);
        } catch (Throwable t) {
            CpLogger.e(TAG, "getUserAgent error: " + t.getMessage());
        }
        return userAgent;
    }
}
