/*
 * Keeps one process-wide set of device identifiers, exposed both as single values and as a shared
 * map for reporting. Each value comes from memory, then shared preferences, and only after privacy
 * tracking is enabled from the OAID helper or the injected fpGeeTest service plus a server
 * request. Those asynchronous results are written back to the field, the map and preferences.
 * getFingerprintMap is the only place that copies KRManager's privacy state into
 * privacyTrackEnabled, so the lookups in getOaID, getJyDID and reportGeeGuardIdWhenLogin stay
 * inactive until it has run with tracking enabled.
 */
package com.kr.android.core.route;

import com.kr.android.base.tool.code.CodeUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.service.IFingerprint;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.device.GeeDidResult;
import com.kr.android.core.utils.OaIDUtils;
import com.kr.android.core.utils.ToastTipUtils;
import com.kr.android.krouter.launcher.KRouter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KRDeviceFingerprint {
    private static volatile KRDeviceFingerprint INSTANCE; //使用volatile关键字保其可见性
    /**
     * This is the map that getFingerprintMap returns, not a copy, so asynchronous callbacks can
     * later change its oaid and jy_did entries while callers still hold it.
     */
    private final Map<String, Object> map = new ConcurrentHashMap<>();
    /**
     * Set to true only inside getFingerprintMap and never reset; it gates the asynchronous OAID
     * and jydid lookups.
     */
    private boolean privacyTrackEnabled =
            false; //标记是否隐私方案
    private String oaID = ""; //OAID
    IFingerprint<String> fpGeeTest; //极验验证码（极验聚誉），由KRouter注入

    private String smDID = "";
    private String txDID = ""; //腾讯DID
    private String jyDID = ""; //极验聚誉
    private String krDID = ""; //综合生成的did(优先:本地存储,oaid,随机UUID)
    private String reyunDID = ""; //热云did
    //reyunDidSetSuccess应用于：每次上报map会判断是否可用，如果可用则置为true，并且下次不再设置，否则下次每次都会尝试
    private boolean reyunDidSetSuccess = false; //热云did是否已经设置过的标记


    /**
     * Injection fills fpGeeTest through the route named in the companion syringe class; the field
     * stays null if that route does not resolve.
     */
    private KRDeviceFingerprint() {
        //初始化
        KRouter.getInstance().inject(this);
    }

    public static synchronized KRDeviceFingerprint getInstance() {
        if (INSTANCE == null) {
            synchronized (KRDeviceFingerprint.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRDeviceFingerprint();
                }
            }
        }
        return INSTANCE;
    }

    public Map<String, ?> getFingerprintMap() {
        // The first call seeds all five keys from cached or stored values only, with
        // trackingio_did empty, so every key is present before privacy tracking is on.
        if (map.isEmpty()) {
            map.put("oaid", getOaID());
            map.put("sm_did", getSmDID(false));
            map.put("tx_did", getTxDID(false));
            map.put("jy_did", getJyDID(false));
            map.put("trackingio_did", "");
        }
        synchronized (KRDeviceFingerprint.class) {
            // The first call that finds tracking enabled flips the local flag before reloading the
            // entries, so this getOaID call can already start the asynchronous OAID lookup.
            if (KRManager.getInstance().isPrivacyTrackEnabled()) {
                if (!privacyTrackEnabled) {
                    privacyTrackEnabled = true;
                    //oaid允许提前取了
                    map.put("oaid", getOaID());
                    //隐私策略状态允许取这些did
                    map.put("sm_did", getSmDID(false));
                    map.put("tx_did", getTxDID(false));
                    map.put("jy_did", getJyDID(false));
                }
                // reyunDID is copied at most once: calls made before setReyunDID supplies a
                // non-empty value keep retrying, and later changes are not copied.
                if (!reyunDidSetSuccess && !TextUtils.isEmpty(reyunDID)) {
                    //保证每次不可用依然可以进行设置，一旦可用则修改标记不再重复设置
                    reyunDidSetSuccess = true;
                    map.put("trackingio_did", reyunDID);
                }
            }
        }
        return map;
    }

    public String getDeviceID() {
        // first_did is sent whenever krDID was empty at this check, which includes a value merely
        // restored from preferences in a new process.
        if (TextUtils.isEmpty(krDID)) {
            krDID = generateDeviceID();
            trackGenDidSuccess(krDID);
        }
        return krDID;
    }

    private void trackGenDidSuccess(String krDID) {
        //埋点告诉服务器，生成首次did
        JSONObject jsonObject = new JSONObject();
        try {
            // The check ID joins game ID, channel ID and did with underscores; for example, game
            // 1001, channel 7 and did abc give 1001_7_abc. On a JSON failure the event is still
            // sent, with an empty object.
            String checkID =
                    KRConfig.getInstance().getKrGameId()
                            + "_"
                            + KRConfig.getInstance().getKrChannelId()
                            + "_"
                            + krDID;
            jsonObject.put("#first_check_id", checkID);
        } catch (JSONException jsonException) {

        }
        KRTracker.getInstance().track("first_did", jsonObject);
    }

    /**
     * 生成did
     */
    private synchronized String generateDeviceID() {
        // Re-checked under the lock so a caller that already generated krDID is reused.
        if (!TextUtils.isEmpty(krDID)) {
            return krDID;
        }
        //1、优先对应shared preference
        String sharePfDID = KRSharedPreferenceHandler.getInstance().getValue("devicesyn",
                "kr_device_id", "");
        // A persisted ID wins, which keeps the ID stable across launches once any branch below has
        // stored it.
        if (!TextUtils.isEmpty(sharePfDID)) {
            krDID = sharePfDID;
            return krDID;
        }
        //2、其次oaid
        if (!TextUtils.isEmpty(oaID) && !oaID.contains("00000000-0000-0000-0000-000000000000")) {
            krDID = oaID;
            //存储起来
            KRSharedPreferenceHandler.getInstance().setValue("devicesyn", "kr_device_id",
                    krDID);
            return krDID;
        }
        //都没有兜底UUID
        UUID uuid = UUID.randomUUID();
        // The random UUID text (36 characters) plus the current millisecond time (13 digits) is
        // hashed and hex-encoded. If hashing throws or returns empty, the raw 49-character string
        // is used instead.
        String uuidStr = uuid.toString() + System.currentTimeMillis();
        try {
            byte[] hashByteResult = CodeUtils.getHashByString(uuidStr);
            String sha1Result = CodeUtils.bytesToHex(hashByteResult);
            if (!TextUtils.isEmpty(sha1Result)) {
                krDID = sha1Result;
                //存储起来
                KRSharedPreferenceHandler.getInstance().setValue("devicesyn", "kr_device_id",
                        krDID);
                return krDID;
            }
        } catch (Exception ignored) {
        }
        krDID = uuidStr;
        //存储起来
        KRSharedPreferenceHandler.getInstance().setValue("devicesyn", "kr_device_id",
                krDID);
        return krDID;
    }


    /**
     * Lookup order is memory, then the preferences key kr_device_oaid, then an asynchronous
     * request, but only when privacyTrackEnabled is true. The method returns at once, so the call
     * that starts a request still returns the empty value. The callback later fills the field, the
     * map entry and preferences, and tracks get_oaid_finish.
     */
    public synchronized String getOaID() {
        if (!TextUtils.isEmpty(oaID)) {
            return oaID;
        }
        //其次取本地存储的oaid
        String oaId = KRSharedPreferenceHandler.getInstance().getValue("devicesyn",
                "kr_device_oaid", "");
        if (!TextUtils.isEmpty(oaId)) {
            oaID = oaId;
            return oaID;
        }
        if (privacyTrackEnabled) {
            OaIDUtils.getDeviceIdOaID(AppGlobals.getApplication().getApplicationContext()
                    , data -> {
                        // Empty results are dropped, so a later call starts another attempt.
                        if (!TextUtils.isEmpty(data)) {
                            oaID = data;
                            //更新map中的oaid
                            map.put("oaid", oaID);
                            //直接存储一下
                            KRSharedPreferenceHandler.getInstance().setValue("devicesyn"
                                    , "kr_device_oaid", oaID);
                            //埋点，oaid获取完成
                            KRTracker.getInstance().track("get_oaid_finish");
                        }
                    });
        }
        return oaID;
    }

    @Deprecated
    public synchronized String getSmDID(boolean forceReq) {
        return smDID;
    }

    @Deprecated
    public synchronized String getTxDID(boolean forceReq) {
        return txDID;
    }


    /**
     * 取jydid（极验聚誉）
     *
     * @param forceReq 需要强制刷新
     * @return 返回jydid
     */
    public synchronized String getJyDID(boolean forceReq) {
        // While the field is empty it is reloaded from preferences on each call. A forced call
        // still returns this current value, because the fetched ID arrives later through
        // reportGeeGuardIdWhenInit.
        if (TextUtils.isEmpty(jyDID)) {
            jyDID = KRSharedPreferenceHandler.getInstance().getValue(KRConstants.SpKey.GEE_GUARD_ID, "");

        }
        //forceReq为false返回已经存储的
        if (!forceReq) {
            return jyDID;
        }
        // A forced refresh runs only when privacy tracking is on and fpGeeTest was injected.
        if (privacyTrackEnabled && null != fpGeeTest) {
            KRTracker.getInstance().track("get_jydid");
            //获取极验聚誉
            fpGeeTest.init(new KrHttpOldCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // An empty token ends the flow with no server request; init errors are
                    // ignored.
                    if (TextUtils.isEmpty(data)) { //校验
                        return;
                    }
                    reportGeeGuardIdWhenInit(data);
                }

                @Override
                public void onError(String message) {

                }
            }, KRConfig.getInstance().getKrGeeGuardAppId());
        }
        return jyDID;
    }


    /**
     * 获取极验聚誉did - 请求服务器
     *
     * @param data gee token
     */
    public void reportGeeGuardIdWhenInit(String data) {
        //请求服务器自己的服务端
        HashMap<String, Object> param = new HashMap<>();
        // Exchanges the token for a localId. Only a non-empty localId updates jyDID, the map and
        // preferences, and sends first_jydid plus get_jydid_succ. Errors log and show the
        // connection-failed toast, and the old value is kept.
        param.put(KRConstants.ServerReqParam.GEE_TOKEN, data);

        KRequest.getInstance()
                .post(KRConstants.KRSdkUrl.GEE_GUARD_DEVICE)
                .addParams(param)
                .build()
                .execute(new KrHttpOldCallback<GeeDidResult>() {
                    @Override
                    public void onSuccess(GeeDidResult data) {
                        if (null != data && null != data.data) {
                            if (TextUtils.isEmpty(data.data.localId)) {
                                return;
                            }
                            KRDeviceFingerprint.this.jyDID = data.data.localId;
                            //本地信息已经获取，更新map
                            KRDeviceFingerprint.this.map.put("jy_did", jyDID);
                            KRSharedPreferenceHandler.getInstance().setValue(KRConstants.SpKey.GEE_GUARD_ID, data.data.localId);
                            //告诉服务器注册首次jydid
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // Uses the same game_channel_did format as first_did, with localId
                                // as the last part.
                                String checkID =
                                        KRConfig.getInstance().getKrGameId()
                                                + "_"
                                                + KRConfig.getInstance().getKrChannelId()
                                                + "_"
                                                + data.data.localId;
                                jsonObject.put("#first_check_id", checkID);
                            } catch (JSONException jsonException) {

                            }
                            KRTracker.getInstance()
                                    .track("first_jydid", jsonObject);
                            //埋点，jydid获取成功
                            KRTracker.getInstance().track("get_jydid_succ");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        KRLogger.getInstance().d(getClass().getName() + " reportGeeGuardIdWhenInit " + message);
                        //提示连接失败
                        ToastTipUtils.showConnectionFailedTips();
                    }
                });
    }

    /**
     * 获取极验聚誉did - 请求服务器重新回传jydid
     * 在用户登陆之后回调
     *
     */
    public void reportGeeGuardIdWhenLogin(int sdkUserId, String uid, int UIDType) {
        // Uses the same gates as getJyDID, but always fetches a new token; an empty token or an
        // init error stops silently.
        if (privacyTrackEnabled && null != fpGeeTest) {
            //获取极验聚誉
            fpGeeTest.init(new KrHttpOldCallback<String>() {
                @Override
                public void onSuccess(String geeToken) {
                    if (TextUtils.isEmpty(geeToken)) { //校验
                        return;
                    }
                    doReportGeeGuardIdWhenLogin(sdkUserId, uid, UIDType, geeToken);
                }

                @Override
                public void onError(String message) {

                }
            }, KRConfig.getInstance().getKrGeeGuardAppId());
        }
    }

    /**
     * 获取jydid - 请求服务器重新回传jydid
     * 在用户登陆之后回调
     *
     * @param data gee token
     */
    public void doReportGeeGuardIdWhenLogin(int sdkUserId, String uid, int UIDType, String data) {
        //请求服务器自己的服务端
        HashMap<String, Object> param = new HashMap<>();
        // Sends the token, package name, SDK user ID, user ID type and user ID. On success it
        // updates jyDID, the map and preferences as the init path does, but sends only
        // get_jydid_succ and not first_jydid.
        param.put(KRConstants.ServerReqParam.GEE_TOKEN, data);
        param.put(KRConstants.ServerReqParam.PKG, KRManager.getInstance().getPackageName());
        param.put(KRConstants.ServerReqParam.UID, sdkUserId); //int sdkUserId
        param.put(KRConstants.ServerReqParam.USER_ID_TYPE, UIDType);
        param.put(KRConstants.ServerReqParam.USER_ID, uid);
        if (param.containsKey(KRConstants.ServerReqParam.USER_ID_TYPE) &&
                param.containsKey(KRConstants.ServerReqParam.USER_ID)) {
            KRequest.getInstance()
                    .post(KRConstants.KRSdkUrl.GEE_GUARD_ACCOUNT_DEVICE)
                    .addParams(param)
                    .build()
                    .execute(new KrHttpOldCallback<GeeDidResult>() {
                        @Override
                        public void onSuccess(GeeDidResult data) {
                            KRLogger.getInstance().d(getClass().getName() + " reportGeeGuardIdWhenInit " + data);
                            if (null != data && null != data.data) {
                                if (TextUtils.isEmpty(data.data.localId)) {
                                    return;
                                }
                                KRDeviceFingerprint.this.jyDID = data.data.localId;
                                //本地信息已经获取，更新map
                                KRDeviceFingerprint.this.map.put("jy_did", jyDID);
                                KRSharedPreferenceHandler.getInstance().setValue(KRConstants.SpKey.GEE_GUARD_ID, data.data.localId);

                                //埋点，jydid获取成功
                                KRTracker.getInstance().track("get_jydid_succ");
                            }
                        }

                        @Override
                        public void onError(String message) {
                            KRLogger.getInstance().d(getClass().getName() + " reportGeeGuardIdWhenInit " + message);

                            //提示连接失败
                            ToastTipUtils.showConnectionFailedTips();
                        }
                    });
        }
    }

    public void setReyunDID(String reyunDID) {
        // The value is only stored here; getFingerprintMap copies it into trackingio_did on its
        // next call with tracking enabled.
        this.reyunDID = reyunDID;
    }

    public String getReyunDID() {
        return reyunDID;
    }
}
