/*
 * Holds the SDK's static configuration as a single process-wide object, built on first use from a
 * JSON asset. kr_channel_config.json is read only when kr_sdk_config.json yields empty text. Seven
 * identity keys (game, package, product key, app secret, channel, app channel and channel OP) go
 * through KRSharedPreferenceHandler.checkSPValue with their stored key names before being kept,
 * while every other key is copied straight from the file. Before any of that, hasOldPkgId reads
 * the stored KR_PKG_ID once and caches whether it existed. The channel helpers parse krChannelId
 * as an integer on each call and treat any unparsable value as no match.
 */
package com.kr.android.core.model;

import com.kr.android.base.tool.FileUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.core.route.KRSharedPreferenceHandler;

import org.json.JSONObject;

public class KRConfig {
    /*
     * 以下属性读取自 assets 下的 kr_sdk_config.json 文件
     */
    private String krGameId = "";
    private String krPkgId = "";
    /**
     * Three-state cache for hasOldPkgId: null means not yet checked, and after the first check it
     * holds the answer for the life of the instance.
     */
    private Boolean hasOldPkgId = null;
    /**
     * Always the KR_PKG_ID taken straight from the config file, unlike krPkgId, which holds what
     * checkSPValue returned for the same key.
     */
    private String krCurrentPkgId = "";
    private String krProductKey = "";
    private String krAppSecretKey = "";
    private String krChannelId = "";
    private String krHost = "";
    private String krHostStandby = "";
    private String krPrivacyHost = "";
    private String krPrivacyHostStandby = "";
    private String krServiceQQ = "";
    private String krServiceQQStandby = "";
    private String krServiceEmail = "";
    private String krAppChannelId = "";
    private String krChannelOP = "";
    private String krSyAppId = "";
    private String krGeeGuardAppId = "";
    private String krCaptchaId = "";
    private String krTEAppId = "";
    private String krTEHost = "";
    /**
     * Stays false when the file is missing, unparsable or lacks KR_TE_DEBUG, since optBoolean
     * falls back to false.
     */
    private boolean krTEDebug;
    private String krCustomerServiceTemplateId = "";
    private String krCustomerServiceGroupId = "";
    private String krQiYuAppKey = "";
    private String krQiYuTemplateId = "";
    private String krQiYuGroupId = "";
    /**
     * Channel id compared against krChannelId by isChannelKURO and isChannelDouYinHalf; for
     * example, a krChannelId of "161" matches it.
     */
    private static final int CHANNEL_ID_DOUYIN_HALF = 161;
    private String KrQiYuRobotId = "";
    private String KrZhiChiApiHost = "";
    private String KrZhiChiAppKey = "";

    /**
     * Private, so the only instance is the one InstanceHolder creates; it reads asset files and
     * needs AppGlobals.getApplication() to be ready by the first getInstance call.
     */
    private KRConfig() {
        // Runs before any checkSPValue call below, so the cached answer reflects the stored
        // KR_PKG_ID as it was before this config load; nothing done to stored values afterwards
        // changes it.
        hasOldPkgId();
        String configJson = FileUtils.readAssetsFile2String(AppGlobals.getApplication(), "kr_sdk_config.json");
        // An empty result here, from an absent file or empty content as TextUtils.isEmpty judges
        // it, triggers the fallback asset.
        if (TextUtils.isEmpty(configJson)) {
            // 未读取到 kr_sdk_config.json 时，兼容读取 kr_channel_config.json
            configJson = FileUtils.readAssetsFile2String(AppGlobals.getApplication(), "kr_channel_config.json");
        }
        // With neither asset readable, every String field keeps its empty-string default and
        // krTEDebug stays false.
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        try {
            // Malformed JSON throws here, before any setter runs, so the catch leaves all fields
            // at their defaults; the opt calls below don't throw, and optString gives an empty
            // string for a missing key.
            JSONObject jsonObj = new JSONObject(configJson);
            //基础信息,经 KRSharedPreferenceHandler.checkSPValue 与本地存储的值核对后使用
            setKrGameId(KRSharedPreferenceHandler.getInstance().checkSPValue("KR_GAME_ID", jsonObj.optString("KR_GAME_ID")));
            // krPkgId gets the checked value here, while setKrCurrentPkgId below stores the raw
            // file value for the same key.
            setKrPkgId(KRSharedPreferenceHandler.getInstance().checkSPValue("KR_PKG_ID", jsonObj.optString("KR_PKG_ID")));
            setKrProductKey(KRSharedPreferenceHandler.getInstance().checkSPValue("KR_PRODUCT_KEY", jsonObj.optString("KR_PRODUCT_KEY")));
            setKrAppSecretKey(KRSharedPreferenceHandler.getInstance().checkSPValue("KR_APP_SECRETKEY", jsonObj.optString("KR_APP_SECRETKEY")));
            setKrChannelId(KRSharedPreferenceHandler.getInstance().checkSPValue("KR_CHANNEL_ID", jsonObj.optString("KR_CHANNEL_ID")));
            setKrAppChannelId(KRSharedPreferenceHandler.getInstance().checkSPValue("KR_APP_CHANNEL_ID", jsonObj.optString("KR_APP_CHANNEL_ID")));
            setKrChannelOP(KRSharedPreferenceHandler.getInstance().checkSPValue("KR_CHANNEL_OP", jsonObj.optString("KR_CHANNEL_OP")));

            //以下信息直接使用配置文件中的值
            setKrCurrentPkgId(jsonObj.optString("KR_PKG_ID"));
            // From here on, values are taken as written in the file, and a missing key leaves an
            // empty string.
            setKrHost(jsonObj.optString("KR_HOST"));
            setKrHostStandby(jsonObj.optString("KR_HOST_STANDBY"));
            setKrPrivacyHost(jsonObj.optString("KR_PRIVACY_HOST"));
            setKrPrivacyHostStandby(jsonObj.optString("KR_PRIVACY_HOST_STANDBY"));
            setKrServiceQQ(jsonObj.optString("KR_SERVICE_QQ"));
            setKrServiceQQStandby(jsonObj.optString("KR_SERVICE_QQ_STANDBY"));
            setKrServiceEmail(jsonObj.optString("KR_SERVICE_EMAIL"));
            setKrSyAppId(jsonObj.optString("KR_SY_APPID"));
            setKrGeeGuardAppId(jsonObj.optString("KR_GEE_GUARD_APPID"));
            setKrTEHost(jsonObj.optString("KR_TE_HOST"));
            setKrTEAppId(jsonObj.optString("KR_TE_APPID"));
            setKrTEDebug(jsonObj.optBoolean("KR_TE_DEBUG"));
            setKrCaptchaId(jsonObj.optString("KR_JIYAN_CAPTCHA_ID"));
            setKrQiYuAppKey(jsonObj.optString("KR_QIYU_APP_KEY"));
            setKrQiYuTemplateId(jsonObj.optString("KR_QIYU_TEMPLATE_ID"));
            setKrQiYuGroupId(jsonObj.optString("KR_QIYU_GROUP_ID"));
            setKrQiYuRobotId(jsonObj.optString("KR_QIYU_ROBOT_ID"));
            setKrZhiChiApiHost(jsonObj.optString("KR_ZHICHI_API_HOST"));
            setKrZhiChiAppKey(jsonObj.optString("KR_ZHICHI_APP_KEY"));
        } catch (Exception e) {
            // Only the stack trace is recorded; construction still completes, so getInstance
            // returns an object even when parsing fails.
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so runs the constructor, once, and
     * only when getInstance first touches INSTANCE.
     */
    private static final class InstanceHolder {
        static final KRConfig INSTANCE = new KRConfig();
    }

    /**
     * Every call returns the same instance; its setters are public, so values read here can differ
     * from the file once any caller overwrites them.
     */
    public static KRConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getKrGameId() {
        return krGameId;
    }

    public void setKrGameId(String krGameId) {
        this.krGameId = krGameId;
    }

    /**
     * May differ from getKrCurrentPkgId, which reports the file's raw KR_PKG_ID instead of the
     * checkSPValue result.
     */
    public String getKrPkgId() {
        return krPkgId;
    }

    public void setKrPkgId(String krPkgId) {
        this.krPkgId = krPkgId;
    }

    public void setKrCurrentPkgId(String krCurrentPkgId) {
        this.krCurrentPkgId = krCurrentPkgId;
    }

    public String getKrCurrentPkgId() {
        return krCurrentPkgId;
    }

    public String getKrProductKey() {
        return krProductKey;
    }

    public void setKrProductKey(String krProductKey) {
        this.krProductKey = krProductKey;
    }

    public String getKrAppSecretKey() {
        return krAppSecretKey;
    }

    public void setKrAppSecretKey(String krAppSecretKey) {
        this.krAppSecretKey = krAppSecretKey;
    }

    public String getKrChannelId() {
        return krChannelId;
    }

    public void setKrChannelId(String krChannelId) {
        this.krChannelId = krChannelId;
    }

    public String getKrHost() {
        return krHost;
    }

    public void setKrHost(String krHost) {
        this.krHost = krHost;
    }

    public String getKrHostStandby() {
        return krHostStandby;
    }

    public void setKrHostStandby(String krHostStandby) {
        this.krHostStandby = krHostStandby;
    }

    public String getKrPrivacyHost() {
        return krPrivacyHost;
    }

    public void setKrPrivacyHost(String krPrivacyHost) {
        this.krPrivacyHost = krPrivacyHost;
    }

    public String getKrPrivacyHostStandby() {
        return krPrivacyHostStandby;
    }

    public void setKrPrivacyHostStandby(String krPrivacyHostStandby) {
        this.krPrivacyHostStandby = krPrivacyHostStandby;
    }

    public String getKrServiceQQ() {
        return krServiceQQ;
    }

    public void setKrServiceQQ(String krServiceQQ) {
        this.krServiceQQ = krServiceQQ;
    }

    public String getKrServiceQQStandby() {
        return krServiceQQStandby;
    }

    public void setKrServiceQQStandby(String krServiceQQStandby) {
        this.krServiceQQStandby = krServiceQQStandby;
    }

    public String getKrServiceEmail() {
        return krServiceEmail;
    }

    public void setKrServiceEmail(String krServiceEmail) {
        this.krServiceEmail = krServiceEmail;
    }

    public String getKrSyAppId() {
        return krSyAppId;
    }

    public void setKrSyAppId(String krSyAppId) {
        this.krSyAppId = krSyAppId;
    }

    public String getKrAppChannelId() {
        return krAppChannelId;
    }

    public void setKrAppChannelId(String krAppChannelId) {
        this.krAppChannelId = krAppChannelId;
    }

    public String getKrChannelOP() {
        return krChannelOP;
    }

    public void setKrChannelOP(String krChannelOP) {
        this.krChannelOP = krChannelOP;
    }

    public String getKrGeeGuardAppId() {
        return krGeeGuardAppId;
    }

    public void setKrGeeGuardAppId(String krGeeGuardAppId) {
        this.krGeeGuardAppId = krGeeGuardAppId;
    }

    public String getKrTEAppId() {
        return krTEAppId;
    }

    public void setKrTEAppId(String krTEAppId) {
        this.krTEAppId = krTEAppId;
    }

    public String getKrTEHost() {
        return krTEHost;
    }

    public void setKrTEHost(String krTEHost) {
        this.krTEHost = krTEHost;
    }

    public boolean isKrTEDebug() {
        return krTEDebug;
    }

    public void setKrTEDebug(boolean krTEDebug) {
        this.krTEDebug = krTEDebug;
    }

    public String getKrCustomerServiceTemplateId() {
        return krCustomerServiceTemplateId;
    }

    public void setKrCustomerServiceTemplateId(String krCustomerServiceTemplateId) {
        this.krCustomerServiceTemplateId = krCustomerServiceTemplateId;
    }

    public String getKrCustomerServiceGroupId() {
        return krCustomerServiceGroupId;
    }

    public void setKrCustomerServiceGroupId(String krCustomerServiceGroupId) {
        this.krCustomerServiceGroupId = krCustomerServiceGroupId;
    }

    public String getKrCaptchaId() {
        return krCaptchaId;
    }

    public void setKrCaptchaId(String krCaptchaId) {
        this.krCaptchaId = krCaptchaId;
    }

    public String getKrQiYuAppKey() {
        return krQiYuAppKey;
    }

    public void setKrQiYuAppKey(String krQiYuAppKey) {
        this.krQiYuAppKey = krQiYuAppKey;
    }

    public String getKrQiYuTemplateId() {
        return krQiYuTemplateId;
    }

    public void setKrQiYuTemplateId(String krQiYuTemplateId) {
        this.krQiYuTemplateId = krQiYuTemplateId;
    }

    public String getKrQiYuGroupId() {
        return krQiYuGroupId;
    }

    public void setKrQiYuGroupId(String krQiYuGroupId) {
        this.krQiYuGroupId = krQiYuGroupId;
    }


    public String getKrQiYuRobotId() {
        return KrQiYuRobotId;
    }

    public void setKrQiYuRobotId(String krQiYuRobotId) {
        KrQiYuRobotId = krQiYuRobotId;
    }

    public void setKrZhiChiApiHost(String krZhiChiApiHost) {
        KrZhiChiApiHost = krZhiChiApiHost;
    }

    public String getKrZhiChiApiHost(){
        return KrZhiChiApiHost;
    }

    public void setKrZhiChiAppKey(String krZhiChiAppKey) {
        KrZhiChiAppKey = krZhiChiAppKey;
    }

    public String getKrZhiChiAppKey(){
        return KrZhiChiAppKey;
    }

    /**
     * True for channel id 18 or CHANNEL_ID_DOUYIN_HALF; for example, "18" gives true and "94"
     * gives false, while "" or "abc" make parseInt throw, which is caught and gives false.
     */
    public boolean isChannelKURO() {
        try {
            int channelId = Integer.parseInt(krChannelId);
            return channelId == 18 || channelId == CHANNEL_ID_DOUYIN_HALF;
        } catch (Exception ignore) {}
        return false;
    }

    /**
     * Delegates to isChannelTarget, so it matches only 161, which is one of the two values
     * isChannelKURO also accepts.
     */
    public boolean isChannelDouYinHalf() {
        return isChannelTarget(CHANNEL_ID_DOUYIN_HALF);
    }

    /**
     * Works like isChannelTarget(94): a non-numeric id gives false instead of an exception.
     */
    public boolean isChannelMUMU() {
        try {
            int channelId = Integer.parseInt(krChannelId);
            return channelId == 94;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Parses krChannelId on every call rather than caching it; surrounding spaces, a decimal or an
     * empty id all make parseInt throw, and the method then returns false.
     */
    public boolean isChannelTarget(int target) {
        try {
            int channelId = Integer.parseInt(krChannelId);
            return channelId == target;
        } catch (Exception ignore) {}
        return false;
    }

    /**
     * Answers whether a KR_PKG_ID value existed in KRSharedPreferenceHandler storage the first
     * time it was asked; later calls return the cached answer without reading storage again.
     */
    public boolean hasOldPkgId(){
        if (hasOldPkgId != null)return hasOldPkgId;
        // Only a null result counts as absent; any non-null value, even an empty one, makes the
        // answer true.
        String krOldPkgId = KRSharedPreferenceHandler.getInstance().getValue("KR_PKG_ID", null);
        hasOldPkgId = krOldPkgId != null;
        return hasOldPkgId;
    }
}
