/*
 * Central table of string constants shared by the SDK: channel ids and union channel codes, login
 * type labels, server request paths, header and parameter names, config file names, event keys,
 * and two lookup maps keyed by channel id. The nested classes only group values, and the only
 * state here is the two maps, which are filled once during class initialization.
 */
package com.kr.android.core.constant;

import java.util.HashMap;
import java.util.Map;

public class KRConstants {

    /**
     * Channel ids as strings; these are final compile-time constants, so they are inlined into
     * callers, and they are the keys of CHANNEL_ID_PAY_TYPE_MAP below.
     */
    public static class KRChannelId {
        public static final String OPPO = "1";
        public static final String VIVO = "2";
        public static final String HUAWEI = "11";
        public static final String UC = "20";
        public static final String XIAOMI = "23";
        public static final String FTNN = "24";
        public static final String YSDK = "35";
        public static final String BILIBILI = "46";
        public static final String MUMU = "94";
        public static final String DOUYIN = "243";
    }

    /**
     * Union channel codes 101 through 114; unlike KRChannelId these fields are not final, so any
     * assignment at runtime changes the value that every later reader sees.
     */
    public static class KRChannelType {
        public static String UNION_OPPO = "101";
        public static String UNION_DOUYIN = "114";
        public static String UNION_VIVO = "102";
        public static String UNION_MEIZU = "103";
        public static String UNION_NUBIA = "104";
        public static String UNION_LENOVO = "105";
        public static String UNION_SHARK = "106";
        public static String UNION_YSDK = "107";
        public static String UNION_XIAOMI = "108";
        public static String UNION_FTNN = "109";
        public static String UNION_MUMU = "110";
        public static String UNION_UC = "111";
        public static String UNION_HUAWEI = "112";
        public static String UNION_BILIBILI = "113";
    }

    /**
     * Login type values, mostly display text; MEIZU, NUBIA and LENOVO hold the same numeric
     * strings as the matching KRChannelType codes.
     */
    public static class KRLoginType {
        public static String OPPO = "oppo登录";
        public static String DOUYIN = "抖音联运登录";
        public static String VIVO = "vivo登录";
        public static String MEIZU = "103";
        public static String NUBIA = "104";
        public static String LENOVO = "105";
        public static String SHARK = "黑鲨登录";
        public static String YSDK = "应用宝登录";
        public static String XIAOMI = "小米登录";
        public static String FTNN = "4399登录";
        public static String MUMU = "MUMU登录";
        public static String UC = "UC登录";
        public static String HUAWEI = "华为登录";
        public static String BILIBILI = "bilibili登录";
    }

    /**
     * Each path is concatenated with SDKCOM once, at class initialization, so TOKEN_CHECK becomes
     * "/sdkcom/v2/heartbeat/tokenCheck.lg", and reassigning SDKCOM later leaves the paths already
     * built unchanged.
     */
    public static class KRSdkUrl {
        public static String SDKCOM = "/sdkcom";

        public static String TOKEN_CHECK = SDKCOM + "/v2/heartbeat/tokenCheck.lg";
        public static String SUMEI_DEVICE = SDKCOM + "/v2/did/sm.lg";
        public static String TENCENT_DEVICE = SDKCOM + "/v2/did/tencent.lg";
        public static String GEE_GUARD_DEVICE = SDKCOM + "/v2/did/geetest.lg";
        public static String GEE_GUARD_ACCOUNT_DEVICE = SDKCOM + "/v2/did/account/geetest.lg";
        public static String QRCODE_SCAN_EVENT = SDKCOM + "/v2/login/qr-code/scan.lg";
        public static String QRCODE_SCAN_CONFIRM = SDKCOM + "/v2/login/qr-code/confirm.lg";

        /**
         * Not under SDKCOM: this path starts at /ad-service.
         */
        public static String SEND_EVENT = "/ad-service/v1/sendEvent";
    }

    /**
     * Channel-side paths built the same way from this class's own SDKCOM field; ORDER_STATUS is
     * the one path here without that prefix.
     */
    public static class KRChannelUrl {
        public static String SDKCOM = "/sdkcom";
        public static String SWITCH_STATUS = SDKCOM + "/c1/user/heartbeat/switchStatus.lg";
        public static String STATUS_CHECK = SDKCOM + "/c1/user/heartbeat/statusCheck.lg";
        public static String INIT = SDKCOM + "/un/conf.lg";
        public static String ROLE_INFO = SDKCOM + "/c1/user/role.lg";
        public static String ORDER_STATUS = "/sdk/trade/v1/order/create/fail";
        public static String GET_TOKEN = SDKCOM + "/un/auth/getToken.lg";
        public static String GET_USER_INFO = SDKCOM + "/un/auth/getUserInfo.lg";

    }

    /**
     * Header names for server requests.
     */
    public static class ServerReqHeader {
        public static String KR_VER = "Kr-Ver";
        public static String ACCESS_TOKEN = "accessToken";
        public static String KR_PROJECT_ID = "Kr-ProjectId";
        public static String KR_PRODUCT_ID = "Kr-ProductId";
        public static String KR_CHANNEL_ID = "Kr-ChannelId";
        public static String KR_VERSION = "Kr-Version";
    }

    /**
     * Request parameter keys for the device ids, token and user fields.
     */
    public static class ServerReqParam {
        public static String SM_DID = "smDid";
        public static String TX_DID = "txDid";
        public static String JY_DID = "jyDid";
        public static String GEE_TOKEN = "geeToken";
        public static String USER_ID = "userId";
        public static String USER_ID_TYPE = "userIdType";
        public static String PKG = "pkg";
        public static String UID = "uid";
    }

    /**
     * Channel id to channel display name, built by an anonymous HashMap subclass whose instance
     * initializer runs the puts. It covers more ids than KRChannelId, for example "18", "147" and
     * "161", and its contents stay mutable although the field is final.
     */
    public static final Map<String, String> ID_NAME_MAP = new HashMap<String, String>() {
        {
            put("1", "oppo");
            put("2", "vivo");
            put("11", "华为");
            put("18", "示例安卓");
            put("20", "九游");
            put("23", "小米");
            put("24", "4399");
            put("35", "应用宝");
            put("46", "bilibili");
            put("94", "MuMu");
            put("147", "黑鲨");
            put("243", "douyin");
            put("161", "抖音半联运");
        }
    };

    /**
     * File names for the SDK, channel and plugin config JSON and for role info.
     */
    public static final String KR_CONFIG_FILENAME = "kr_sdk_config.json";
    public static final String ROLE_INFO_FILE = "role_info_file";
    public static final String KR_CHANNEL_CONFIG_FILENAME = "kr_channel_config.json";
    public static final String KR_PLUGIN_CONFIG_FILENAME = "kr_extend_plugin_config.json";
    /**
     * Event map keys for id, code and message, plus the default code, which is the string "-1",
     * not an int.
     */
    public static final String KR_EVENT_ID_KEY = "event_id";
    public static final String KR_EVENT_KEY_CODE = "code";
    public static final String KR_EVENT_KEY_MSG = "msg";
    public static final String KR_EVENT_CODE_DEFAULT = "-1";

    public static class SpKey {
        public static String GEE_GUARD_ID = "gee_guard_id";
    }

    /**
     * Channel id to pay type; it is declared before the static block, and static initializers run
     * in textual order, so the map is already non-null when the block fills it.
     */
    public static final Map<String, String> CHANNEL_ID_PAY_TYPE_MAP = new HashMap<>();

    static {
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.HUAWEI, "HUAWEI");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.OPPO, "OPPO");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.VIVO, "VIVO");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.UC, "UC");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.XIAOMI, "XIAOMI");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.FTNN, "4399");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.YSDK, "YSDK");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.BILIBILI, "BILIBILI");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.MUMU, "MUMU");
        CHANNEL_ID_PAY_TYPE_MAP.put(KRChannelId.DOUYIN, "DOUYIN");
    }

}
