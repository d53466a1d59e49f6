/*
 * Builds the common parameters for trade requests as a JSONObject. It reads the same config,
 * device and system sources as HttpsParamUtils but uses its own key names, for example appId from
 * the package id and devId for the device id. Order details from the game are included when an
 * order is set.
 */
package com.kr.android.core.utils;

import android.text.TextUtils;

import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.bridge.CoreBridge;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.route.KRDeviceFingerprint;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.route.KRSystemInformation;
import com.kr.android.krouter.utils.PackageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpsTradeParamUtils {
    private HttpsTradeParamUtils() {
    }

    /**
     * All puts share one try block. A JSONException stops at the failing put, and the partly
     * filled object is still returned after logging.
     */
    public static JSONObject getCommonParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", KRConfig.getInstance().getKrPkgId());
            jsonObject.put("channelId", KRConfig.getInstance().getKrChannelId());
            jsonObject.put("gameId", KRConfig.getInstance().getKrGameId());

            jsonObject.put("devId", KRDeviceFingerprint.getInstance().getDeviceID());
            jsonObject.put("sdkVersion", KRManager.getInstance().getVersionName());
            jsonObject.put("oaid", KRDeviceFingerprint.getInstance().getOaID());
            jsonObject.put("os", HttpsParamUtils.DEF_PLATFORM);
            jsonObject.put("osVersion", KRSystemInformation.getInstance().getOsVersion());

            String model = KRSystemInformation.getInstance().getModel();
            if (TextUtils.isEmpty(model)) {
                model = "unknown";
            }
            jsonObject.put("deviceModel", model);

            String brand = KRSystemInformation.getInstance().getBrand();
            if (TextUtils.isEmpty(brand)) {
                brand = "unknown";
            }
            jsonObject.put("deviceBrand", brand);

            // Without an order, the three cpProduct keys are omitted.
            OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
            if (null != orderInfo) {
                jsonObject.put("cpProductName", orderInfo.getProduct_id());
                jsonObject.put("cpProductDescript", orderInfo.getGoodsDesc());
                jsonObject.put("cpProductAmount", orderInfo.getPrice());
            }

            // Unlike HttpsParamUtils, the three stored device ids are put even when empty. Each is
            // sent as an empty string rather than omitted.
            String smdeviceId = KRSharedPreferenceHandler.getInstance().getValue("smdeviceId", "");
            jsonObject.put(KRConstants.ServerReqParam.SM_DID, smdeviceId);

            String txDID = KRSharedPreferenceHandler.getInstance().getValue("TxDID", "");
            jsonObject.put(KRConstants.ServerReqParam.TX_DID, txDID);

            String geeGuardId = KRSharedPreferenceHandler.getInstance().getValue(KRConstants.SpKey.GEE_GUARD_ID, "");
            jsonObject.put(KRConstants.ServerReqParam.JY_DID, geeGuardId);

            // Language is included here directly, with no separate request-only variant.
            jsonObject.put("language", KRSystemInformation.getInstance().getLanguage());
            jsonObject.put("timezone", KRSystemInformation.getInstance().getTimezone());
            jsonObject.put("channelOp", KRConfig.getInstance().getKrChannelOP());
            jsonObject.put("gameVersion", PackageUtils.getAppVersionName(AppGlobals.getApplication()));
            jsonObject.put("trackingioDid", KRDeviceFingerprint.getInstance().getReyunDID());
            jsonObject.put(HttpsParamUtils.K_AD_NUMBER, CoreBridge.getAdNumber());        // 广告号

        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        return jsonObject;
    }

}
