/*
 * Names every tracking event as a lowercase string constant and gives each value a numeric id
 * string in NAME_ID_MAP, so an event can be reported by name and its id found by lookup.
 * getKafkaEvents returns a separate subset of four of those names, and SdkErrorCode groups string
 * error codes. The map and the list key on the string values, not on the constant names, so two
 * constants holding the same value share a single entry and id.
 */
package com.kr.android.core.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KRTrackConstants {
    /**
     * Each value below is the key used in NAME_ID_MAP and in getKafkaEvents, so changing a value
     * changes which id it resolves to, while renaming the constant does not.
     */
    public static final String GAME_LAUNCH = "game_launch";
    public static final String GAME_TERMINATE = "game_terminate";
    public static final String AGREEMENT_SHOW = "agreement_show";
    public static final String AGREEMENT_AGREE = "agreement_agree";
    public static final String SDK_KEEPALIVE = "sdk_keepalive";
    public static final String KRSDK_INIT_SUCC = "krsdk_init_succ";
    public static final String KRSDK_INIT_FAIL = "krsdk_init_fail";
    public static final String CSDK_INIT = "csdk_init";
    public static final String CSDK_INIT_SUCC = "csdk_init_succ";
    public static final String CSDK_INIT_FAIL = "csdk_init_fail";
    public static final String GAMESPLASH_BEGIN = "gamesplash_begin";
    public static final String GAMESPLACH_END = "gamesplach_end";
    /**
     * Holds the same value as KRSDK_LOGIN, so it resolves to the one map entry put under
     * KRSDK_LOGIN, id 20015, and the two cannot be told apart once reported.
     */
    public static final String KRSDK_LAUNCH = "krsdk_login";
    public static final String KRSDK_LOGIN = "krsdk_login";
    public static final String GET_PHONE = "get_phone";
    public static final String GET_PHONE_SUCC = "get_phone_succ";
    public static final String GET_PHONE_FAIL = "get_phone_fail";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String ACCOUNT_SWITCH = "account_switch";
    public static final String PHONELOGIN_SHOW = "phonelogin_show";
    public static final String ACCOUNT_SHOW = "account_show";
    public static final String ACCOUNT_LOGIN_CLICK = "account_login_click";
    public static final String RECORD_SHOW = "record_show";
    public static final String SLIDECAPTCHA_SHOW = "slidecaptcha_show";
    public static final String SLIDECAPTCHA_PASS = "slidecaptcha_pass";
    public static final String SLIDECAPTCHA_SHOWFAIL = "slidecaptcha_showfail";
    public static final String PHONECODE_SEND = "phonecode_send";
    public static final String LOGIN_METHOD_CLICK = "login_method_click";
    public static final String BIND_PHONE = "bindphone";
    public static final String BIND_PHONE_CLICK = "bindphone_click";
    public static final String BIND_PHONE_CLICK_SUCC = "bindphone_click_succ";
    public static final String BIND_PHONE_CLICK_FAIL = "bindphone_click_fail";
    public static final String CHANNELLOGIN_SUCC = "channellogin_succ";
    public static final String CHANNELLOGIN_FAIL = "channellogin_fail";
    public static final String LOGIN_SUCC = "login_succ";
    public static final String LOGIN_FAIL = "login_fail";
    public static final String CHECK_IDCARD = "check_idcard";
    public static final String CHECK_IDCARD_SUCC = "check_idcard_succ";
    public static final String CHECK_IDCARD_FAIL = "check_idcard_fail";
    public static final String CHECK_GUARDIAN = "check_guardian";
    public static final String CHECK_GUARDIAN_SUCC = "check_guardian_succ";
    public static final String CHECK_GUARDIAN_FAIL = "check_guardian_fail";
    public static final String CHECK_GUARDIAN_AGREE = "check_guardian_agree";
    public static final String SDK_OFFLINE = "sdk_offline";
    public static final String GAME_OFFLINE_SUCC = "game_offline_succ";
    public static final String GAME_CREATE_ORDER = "game_create_order";
    /**
     * GAME_CREATE_ORDER (id 20039) and CREATE_ORDER (id 20040) are separate events; only
     * CREATE_ORDER has success and failure events, with ids 20078 and 20079.
     */
    public static final String CREATE_ORDER = "create_order";
    public static final String CREATE_ORDER_SUCC = "create_order_succ";
    public static final String CREATE_ORDER_FAIL = "create_order_fail";
    public static final String PAYMENT_SHOW = "payment_show";
    public static final String PAY_METHOD_CLICK = "pay_method_click";
    public static final String PAY_SUCC = "pay_succ";
    public static final String HW_PURCHASE = "hw_purchase";
    public static final String HW_PURCHASE_SUCC = "hw_purchase_succ";
    public static final String PAY_FAIL = "pay_fail";
    public static final String PHONELOGIN_CLICK = "phonelogin_click";

    public static final String SCANLOGIN_SHOW = "scanlogin_show";
    public static final String SCANLOGIN_MODAL = "scanlogin_modal";
    public static final String SCANLOGIN_AGREE = "scanlogin_agree";
    public static final String DELIVER_SUCC = "deliver_succ";
    public static final String CREATE_ROLE = "create_role";
    public static final String LOGIN_ROLE = "login_role";
    public static final String UPGRADE_ROLE = "upgrade_role";

    /**
     * Three device-id fetch events and their success events take ids 20052 to 20057; no failure
     * events are declared for them.
     */
    public static final String GET_SMDID = "get_smdid";
    public static final String GET_TXDID = "get_txdid";
    public static final String GET_JYDID = "get_jydid";
    public static final String GET_SMDID_SUCC = "get_smdid_succ";
    public static final String GET_TXDID_SUCC = "get_txdid_succ";
    public static final String GET_JYDID_SUCC = "get_jydid_succ";
    public static final String PCSCANPAY_SHOW = "pcscanpay_show";
    public static final String SAFETY_SHOW = "safety_show";
    public static final String SAFETYPHONE_CHECKSUCC = "safetyphone_checksucc";
    public static final String SAFETYPHONE_CHECKFAIL = "safetyphone_checkfail";

    /**
     * Announcement init events take ids 20300 to 20304 in declaration order.
     */
    public static final String ANNO_INIT = "anno_init";
    public static final String ANNO_GET_CDN_SUCC = "anno_get_cdn_succ";
    public static final String ANNO_GET_CDN_FAIL = "anno_get_cdn_fail";
    public static final String ANNO_INIT_SUCC = "anno_init_succ";
    public static final String ANNO_INIT_FAIL = "anno_init_fail";
    /**
     * Names and values differ here: GET_DYGAME_CODE_SUCC reports as get_dygamecode_succ and
     * GET_LOGIN_DY_SUCC as login_dy_succ, so search reports by the value, not the constant name.
     */
    public static final String GET_DYGAME_CODE_SUCC = "get_dygamecode_succ";
    public static final String GET_DYGAME_CODE_FAIL = "get_dygamecode_fail";
    public static final String GET_LOGIN_DY_SUCC = "login_dy_succ";
    public static final String GET_LOGIN_DY_FAIL = "login_dy_fail";

    /**
     * The store-payment trio maps to 20080, 20081 and 20082; PAY_STORE_RESULT, declared among the
     * payment-check events, is a separate event with id 20142.
     */
    public static final String PAY_STORE = "pay_store";
    public static final String PAY_STORE_SUCC = "pay_store_succ";
    public static final String PAY_STORE_FAIL = "pay_store_fail";
    public static final String SDK_ERROR = "sdk_error";
    public static final String SERVER_ERROR = "server_error";

    /**
     * The CL and RY init results take 20274 to 20277, and the customer-service results 20400 and
     * 20401.
     */
    public static final String CL_INIT_SUCC = "cl_init_succ";
    public static final String CL_INIT_FAIL = "cl_init_fail";
    public static final String RY_INIT_SUCC = "ry_init_succ";
    public static final String RY_INIT_FAIL = "ry_init_fail";
    public static final String CUSTOMERSERVICE_SUCC = "customerservice_succ";
    public static final String CUSTOMERSERVICE_FAIL = "customerservice_fail";

    public static final String FIRST_DID = "first_did";
    public static final String FIRST_JYDID = "first_jydid";
    public static final String FIRST_SSDID = "first_ssdid";

    /**
     * Share events take 20091, 20092 and 20093, between the deep-link success id 20090 and the
     * slide-captcha failure id 20094.
     */
    public static final String SHARE_CLICK = "share_click";
    public static final String SHARE_SUCC = "share_succ";
    public static final String SHARE_FAIL = "share_fail";

    /**
     * The value writes getdeeplink as one word although the constant name splits DEEP_LINK.
     */
    public static final String SDK_GET_DEEP_LINK_FAIL = "sdk_getdeeplink_fail";
    public static final String GAME_GET_DEEPLINK = "game_getdeeplink";
    public static final String GAME_GET_FONT = "game_getfont";
    public static final String SDK_GET_DEEPLINK_SUCC = "sdk_getdeeplink_succ";
    public static final String GAME_OPEN_WEBVIEW = "game_openwebview";
    public static final String GAME_OPEN_WEBVIEW_SUCC = "game_openwebview_succ";
    public static final String GAME_OPEN_WEBVIEW_FAIL = "game_openwebview_fail";


    //支付响应结果通知
    public static final String CHECK_PAYMENT = "check_payment";
    /**
     * Payment-check events take 20140 to 20143 in declaration order; CHECK_PAYMENT_FAIL takes
     * 20145, since 20144 belongs to SDKPURCHASE_ORDER_FAIL.
     */
    public static final String CHECK_PAYMENT_SUCC = "check_payment_succ";
    public static final String PAY_STORE_RESULT = "pay_store_result";
    public static final String PAY_THIRD = "pay_third";
    public static final String CHECK_PAYMENT_FAIL = "check_payment_fail";

    /**
     * SUBMIT_PAYBILL is 20086, while its success and failure are 20124 and 20125.
     */
    public static final String SUBMIT_PAYBILL = "submit_paybill";
    public static final String SUBMIT_PAYBILL_SUCC = "submit_paybill_succ";
    public static final String SUBMIT_PAYBILL_FAIL = "submit_paybill_fail";

    /**
     * Declaration order has no effect on ids, since every id is put explicitly in the map; here
     * the success event is 20102 and the plain event 20101.
     */
    public static final String SDKPURCHASE_ORDER_SUCC = "sdkpurchase_order_succ";
    public static final String SDKPURCHASE_ORDER = "sdkpurchase_order";
    public static final String SDKPURCHASE_ORDER_FAIL = "sdkpurchase_order_fail";

    public static final String DELETE_ACCOUNT_CLICK = "deleteaccount_click";
    public static final String DELETE_ACCOUNT_SUCC = "deleteaccount_succ";
    public static final String DELETE_ACCOUNT_FAIL = "deleteaccount_fail";

    /**
     * Both OAID events appear in getKafkaEvents, the only start-and-finish pair in that list.
     */
    public static final String GET_OAID = "get_oaid";
    public static final String GET_OAID_FINISH = "get_oaid_finish";


    /**
     * Built by double-brace initialisation: an anonymous HashMap subclass whose instance
     * initialiser calls put once per event when the class loads, leaving a mutable map. Ids do not
     * follow declaration or group order, for example SAFETY_SHOW is 20260 while PCSCANPAY_SHOW
     * just before it is 20058, so a new event needs an explicit id chosen to be unused.
     * HashMap.get returns null for any name never put here.
     */
    public static final Map<String, String> NAME_ID_MAP = new HashMap<String, String>() {{
        put(GAME_LAUNCH, "20001"); //启动游戏
        put(GAME_TERMINATE, "20002");
        put(AGREEMENT_SHOW, "20003");
        put(AGREEMENT_AGREE, "20004");
        put(SDK_KEEPALIVE, "20007");
        put(KRSDK_INIT_SUCC, "20009");
        put(KRSDK_INIT_FAIL, "20010");
        put(CSDK_INIT, "20011");
        put(CSDK_INIT_SUCC, "20012");
        // Several failure ids sit apart from their start and success ids: CSDK_INIT_FAIL 20059,
        // CHANNELLOGIN_FAIL 20060, CHECK_IDCARD_FAIL 20061 and CHECK_GUARDIAN_FAIL 20062.
        put(CSDK_INIT_FAIL, "20059");
        put(GAMESPLASH_BEGIN, "20013");
        put(GAMESPLACH_END, "20014");
        put(KRSDK_LOGIN, "20015");
        put(GET_PHONE, "20016");
        put(GET_PHONE_SUCC, "20017");
        put(GET_PHONE_FAIL, "20018");
        put(AUTO_LOGIN, "20019");
        put(ACCOUNT_SWITCH, "20020");
        put(PHONELOGIN_SHOW, "20021");
        put(ACCOUNT_SHOW, "20022");
        put(ACCOUNT_LOGIN_CLICK, "20023");
        put(RECORD_SHOW, "20024");
        put(SLIDECAPTCHA_SHOW, "20025");
        put(SLIDECAPTCHA_PASS, "20026");
        put(PHONECODE_SEND, "20027");
        put(LOGIN_METHOD_CLICK, "20028");
        put(CHANNELLOGIN_SUCC, "20029");
        put(CHANNELLOGIN_FAIL, "20060");
        put(LOGIN_SUCC, "20030");
        put(LOGIN_FAIL, "20031");
        put(CHECK_IDCARD, "20032");
        put(CHECK_IDCARD_SUCC, "20033");
        put(CHECK_IDCARD_FAIL, "20061");
        put(CHECK_GUARDIAN, "20034");
        put(CHECK_GUARDIAN_SUCC, "20035");
        put(CHECK_GUARDIAN_FAIL, "20062");
        put(CHECK_GUARDIAN_AGREE, "20036");
        put(SDK_OFFLINE, "20037");
        put(GAME_OFFLINE_SUCC, "20038");
        put(GAME_CREATE_ORDER, "20039");
        put(CREATE_ORDER, "20040");
        put(CREATE_ORDER_SUCC, "20078");
        put(CREATE_ORDER_FAIL, "20079");
        put(PAYMENT_SHOW, "20041");
        put(PAY_METHOD_CLICK, "20042");
        put(PAY_SUCC, "20043");
        put(HW_PURCHASE, "20044");
        put(HW_PURCHASE_SUCC, "20045");
        put(PAY_FAIL, "20046");
        put(PHONELOGIN_CLICK, "20047");
        put(SCANLOGIN_SHOW, "20049");
        put(SCANLOGIN_MODAL, "20050");
        put(SCANLOGIN_AGREE, "20051");
        put(GET_SMDID, "20052");
        put(GET_TXDID, "20053");
        put(GET_JYDID, "20054");
        put(GET_SMDID_SUCC, "20055");
        put(GET_TXDID_SUCC, "20056");
        put(GET_JYDID_SUCC, "20057");
        put(PAY_STORE, "20080");
        put(PAY_STORE_SUCC, "20081");
        put(PAY_STORE_FAIL, "20082");
        put(GET_DYGAME_CODE_SUCC, "20119");
        put(GET_DYGAME_CODE_FAIL, "20120");
        put(GET_LOGIN_DY_SUCC, "20121");
        put(GET_LOGIN_DY_FAIL, "20122");
        put(PCSCANPAY_SHOW, "20058");
        put(SAFETY_SHOW, "20260");
        put(SAFETYPHONE_CHECKSUCC, "20261");
        put(SAFETYPHONE_CHECKFAIL, "20262");
        put(ANNO_INIT, "20300");
        put(ANNO_GET_CDN_SUCC, "20301");
        put(ANNO_GET_CDN_FAIL, "20302");
        put(ANNO_INIT_SUCC, "20303");
        put(ANNO_INIT_FAIL, "20304");
        // The two error events use 90001 and 90002, while every other id in this map starts with
        // 20.
        put(SDK_ERROR, "90001");
        put(SERVER_ERROR, "90002");

        //游戏角色信息
        put(CREATE_ROLE, "20067");
        // Role ids 20067, 20068 and 20069 follow the same order as UpdateRoleInfoScene's CREATE,
        // LOGIN and LEVEL_UP values 0, 1 and 2.
        put(LOGIN_ROLE, "20068");
        put(UPGRADE_ROLE, "20069");

        put(CL_INIT_SUCC, "20274");
        put(CL_INIT_FAIL, "20275");
        put(RY_INIT_SUCC, "20276");
        put(RY_INIT_FAIL, "20277");
        put(CUSTOMERSERVICE_SUCC, "20400");
        put(CUSTOMERSERVICE_FAIL, "20401");


        put(DELIVER_SUCC, "20065");

        put(FIRST_DID, "20087");
        put(FIRST_JYDID, "20088");
        put(FIRST_SSDID, "20089");

        put(SHARE_CLICK, "20091");
        put(SHARE_SUCC, "20092");
        put(SHARE_FAIL, "20093");

        // The deep-link success id 20090 sits apart from the failure and game-side ids 20103 to
        // 20105.
        put(SDK_GET_DEEPLINK_SUCC, "20090");
        put(SDK_GET_DEEP_LINK_FAIL, "20103");
        put(GAME_GET_DEEPLINK, "20104");
        put(GAME_GET_FONT, "20105");

        put(GAME_OPEN_WEBVIEW, "20095");
        put(GAME_OPEN_WEBVIEW_SUCC, "20096");
        put(GAME_OPEN_WEBVIEW_FAIL, "20097");
        // Slide-captcha failure is put here with 20094, away from the captcha show and pass ids
        // 20025 and 20026.
        put(SLIDECAPTCHA_SHOWFAIL, "20094");

        put(BIND_PHONE, "20107");
        put(BIND_PHONE_CLICK, "20108");
        put(BIND_PHONE_CLICK_SUCC, "20109");
        put(BIND_PHONE_CLICK_FAIL, "20110");

        //支付响应结果通知
        put(CHECK_PAYMENT, "20140");
        put(CHECK_PAYMENT_SUCC, "20141");
        put(PAY_STORE_RESULT, "20142");
        put(PAY_THIRD, "20143");
        put(CHECK_PAYMENT_FAIL, "20145");

        put(SUBMIT_PAYBILL, "20086");
        put(SUBMIT_PAYBILL_SUCC, "20124");
        put(SUBMIT_PAYBILL_FAIL, "20125");

        put(SDKPURCHASE_ORDER, "20101");
        put(SDKPURCHASE_ORDER_SUCC, "20102");
        put(SDKPURCHASE_ORDER_FAIL, "20144");

        // Account deletion click is 20270 while its outcomes are 20315 and 20316.
        put(DELETE_ACCOUNT_CLICK, "20270");
        put(DELETE_ACCOUNT_SUCC, "20315");
        put(DELETE_ACCOUNT_FAIL, "20316");
        put(GET_OAID, "20136");
        put(GET_OAID_FINISH, "20137");

    }};

    /**
     * Builds a new ArrayList on every call, so a caller may change the returned list without
     * affecting later calls. It lists four event names whose map ids are 20001, 20067, 20136 and
     * 20137; membership here is independent of NAME_ID_MAP, so an event added here still needs its
     * own put above to have an id.
     */
    public static List<String> getKafkaEvents(){
        List<String> list = new ArrayList<>();
        list.add(GAME_LAUNCH);
        list.add(CREATE_ROLE);
        list.add(GET_OAID);
        list.add(GET_OAID_FINISH);
        return list;
    }

    /**
     * Codes are strings, "-1" for an unknown cause and "101" to "111" for the specific points
     * below, so compare them with equals, not ==.
     */
    public interface SdkErrorCode {
        String UNKNOWN = "-1";
        // cuid为空问题诊断记录
        String CUID_EMPTY_ERROR_REQUEST_PHONE_LOGIN_SUCCESS = "101";
        String CUID_EMPTY_ERROR_REQUEST_PHONE_TOKEN_LOGIN_SUCCESS = "102";
        String CUID_EMPTY_ERROR_REQUEST_GUEST_LOGIN_SUCCESS = "103";
        String CUID_EMPTY_ERROR_REQUEST_WECHAT_LOGIN_SUCCESS = "104";
        String CUID_EMPTY_ERROR_REQUEST_QQ_LOGIN_SUCCESS = "105";
        String CUID_EMPTY_ERROR_PARSE_JSON = "106";
        String CUID_EMPTY_ERROR_LOAD_TOKEN_SUCCESS = "107";
        String CUID_EMPTY_ERROR_LOGIN_SUCCESS_TIPS_FINISHED = "108";
        String CUID_EMPTY_ERROR_HANDLE_LOGIN_CALLBACK = "109";
        String CUID_EMPTY_ERROR_CALLBACK_CP = "110";
        String CUID_EMPTY_ERROR_HANDLE_BIND_DEVICE_EXCEPTION = "111";

    }

}
