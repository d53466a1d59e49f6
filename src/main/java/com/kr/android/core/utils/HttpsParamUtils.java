/*
 * Builds the flat map of common request parameters. It combines config ids, device identifiers,
 * stored third-party device ids, system information and fixed protocol values. Each call returns a
 * new map with a fresh random loginId. getCommonParamsForHttpRequest adds the language on top.
 */
package com.kr.android.core.utils;

import android.text.TextUtils;

import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.http.HttpPackParamUtils;
import com.kr.android.core.bridge.CoreBridge;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.route.KRDeviceFingerprint;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.route.KRSystemInformation;
import com.kr.android.krouter.utils.PackageUtils;

import java.util.HashMap;
import java.util.UUID;

/**
 * util
 */
public class HttpsParamUtils {
    /**
     * 平台
     */
    public static final String DEF_PLATFORM = "AND";
    /**
     * K_PRODUCT_ID
     */
    public static final String K_PRODUCT_ID = "productId";
    /**
     * K_PROJECT_ID
     */
    public static final String K_PROJECT_ID = "projectId";
    /**
     * K_CHANNEL_ID
     */
    public static final String K_CHANNEL_ID = "channelId";
    /**
     * K_CHANNEL_OP
     */
    public static final String K_CHANNEL_OP = "channelOp";
    /**
     * 签名
     */
    public static final String K_SIGN = "sign";
    /**
     * 设备号
     */
    public static final String K_DEVICE_NUM = "deviceNum";
    /**
     * 平台
     */
    public static final String K_PLATFORM = "platform";
    /**
     * 版本号
     */
    public static final String K_VERSION = "sdkVersion";
    /**
     * 登录id
     */
    public static final String LOGIN_ID = "loginId";
    /**
     * oaid
     */
    public static final String K_OAID = "oaid";
    /**
     * 渠道号
     */
    public static final String K_MARKET = "market";
    /**
     * Device Model
     */
    public static final String K_DEVICE_MODEL = "deviceModel";
    /**
     * Device Brand
     */
    public static final String K_DEVICE_BRAND = "deviceBrand";
    /**
     * OS
     */
    public static final String K_OS = "os";
    /**
     * K_OS_VERSION
     */
    public static final String K_OS_VERSION = "osVersion";
    /**
     * 当前设备所属时区, example: Asia/Shanghai , Asia/Taipei
     */
    public static final String K_TIMEZONE = "timezone";

    /**
     * game version
     */
    public static final String K_GAME_VERSION = "gameVersion";

    /**
     * K_LANGUAGE
     */
    public static final String K_LANGUAGE = "language";

    /**
     * reyun  DID
     */
    public static final String K_TRACKING_IO_DID = "trackingioDid";

    public static final String K_AD_NUMBER = "ad_number";

    /**
     * At this point the map holds only the four config keys. So the device number, platform, SDK
     * version, loginId and OAID defaults below are added on every call.
     */
    public static HashMap<String, Object> getCommonParams() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        KRConfig config = KRConfig.getInstance();
        // With no config, productId, projectId, channelId and client_id are left out of the map.
        if (null != config) {
            map.put(K_PRODUCT_ID, config.getKrPkgId());
            map.put(K_PROJECT_ID, config.getKrGameId());
            map.put(K_CHANNEL_ID, config.getKrChannelId());
            map.put("client_id", config.getKrProductKey());
        }
        if (!map.containsKey(K_DEVICE_NUM)) {
            map.put(K_DEVICE_NUM, KRDeviceFingerprint.getInstance().getDeviceID());
        }
        if (!map.containsKey(K_PLATFORM)) {
            map.put(K_PLATFORM, DEF_PLATFORM);
        }
        if (!map.containsKey(K_VERSION)) {
            map.put(K_VERSION, KRManager.getInstance().getVersionName());
        }
        // A new UUID is created on each call, so two calls never share a loginId.
        if (!map.containsKey(LOGIN_ID)) {     //login id用随机uuid计算
            map.put(LOGIN_ID, String.valueOf(UUID.randomUUID()));
        }
        if (!map.containsKey(K_OAID)) {     //OAID
            map.put(K_OAID, KRDeviceFingerprint.getInstance().getOaID());
        }
        // Each of the three stored device ids is added only when its preference value is
        // non-empty. An empty value leaves the key out of the map entirely.
        String smdeviceId = KRSharedPreferenceHandler.getInstance().getValue("smdeviceId", "");
        if (null != smdeviceId && !smdeviceId.isEmpty()) {
            if (!map.containsKey(KRConstants.ServerReqParam.SM_DID)) {
                map.put(KRConstants.ServerReqParam.SM_DID, smdeviceId);
            }
        }
        String txDID = KRSharedPreferenceHandler.getInstance().getValue("TxDID", "");
        if (null != txDID && !txDID.isEmpty()) {
            if (!map.containsKey(KRConstants.ServerReqParam.TX_DID)) {
                map.put(KRConstants.ServerReqParam.TX_DID, txDID);
            }
        }
        String geeGuardId = KRSharedPreferenceHandler.getInstance().getValue(KRConstants.SpKey.GEE_GUARD_ID, "");
        if (!TextUtils.isEmpty(geeGuardId)) {
            if (!map.containsKey(KRConstants.ServerReqParam.JY_DID)) {
                map.put(KRConstants.ServerReqParam.JY_DID, geeGuardId);
            }
        }

        // Entries put after this call overwrite any values the packer wrote under the same keys.
        HttpPackParamUtils.packReqParams(map);

        // The market and os keys both carry the platform constant.
        map.put(K_MARKET, DEF_PLATFORM);

        // A null or empty model or brand becomes "unknown". The OS version and timezone are stored
        // as returned, even when empty.
        String model = KRSystemInformation.getInstance().getModel();
        if (TextUtils.isEmpty(model)) {
            model = "unknown";
        }
        map.put(K_DEVICE_MODEL, model);
        String brand = KRSystemInformation.getInstance().getBrand();
        if (TextUtils.isEmpty(brand)) {
            brand = "unknown";
        }
        map.put(K_DEVICE_BRAND, brand);
        map.put(K_OS, DEF_PLATFORM);
        map.put(K_OS_VERSION, KRSystemInformation.getInstance().getOsVersion());
        map.put(K_TIMEZONE, KRSystemInformation.getInstance().getTimezone());
        map.put(K_CHANNEL_OP, KRConfig.getInstance().getKrChannelOP());

        map.put(K_GAME_VERSION, PackageUtils.getAppVersionName(AppGlobals.getApplication()));

        map.put(K_TRACKING_IO_DID, KRDeviceFingerprint.getInstance().getReyunDID());

        map.put("redirect_uri", "1");
        map.put("__e__", "1");
        map.put("pkg", KRManager.getInstance().getPackageName());
        map.put("response_type", "code");
        map.put(K_AD_NUMBER, CoreBridge.getAdNumber());        // 广告号
        return map;
    }

    /**
     * Language is added only here, on top of a newly built common map, so getCommonParams alone
     * does not include it.
     */
    public static HashMap<String, Object> getCommonParamsForHttpRequest() {
        HashMap<String, Object> paramsMap = getCommonParams();
        paramsMap.put(K_LANGUAGE, KRSystemInformation.getInstance().getLanguage());
        return paramsMap;
    }
}
