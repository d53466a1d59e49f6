package com.kr.android.channel.kuro.constant;

import com.kr.android.core.constant.KRConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the account channel: server paths, dialog tags and the pay-type report names.
 */
public class Constants {

    /**
     * Message of the last kick-off reported by the online-duration heartbeat.
     */
    public static String kickOffReason = "";

    /**
     * Server paths, relative to the SDK host. The ones the core already names in
     * {@link KRConstants.KRChannelUrl} are taken from there.
     */
    public static class SdkUrl {
        /**
         * The paths under "Login and account" are built on this prefix when the class loads. The
         * trade paths do not use it.
         */
        public static final String SDKCOM = KRConstants.KRChannelUrl.SDKCOM;

        /**
         * These repeat the core's values, so the core and this channel always call the same paths.
         */
        public static final String INIT = KRConstants.KRChannelUrl.INIT;
        public static final String ROLE_INFO = KRConstants.KRChannelUrl.ROLE_INFO;
        public static final String STATUS_CHECK = KRConstants.KRChannelUrl.STATUS_CHECK;
        public static final String SWITCH_STATUS = KRConstants.KRChannelUrl.SWITCH_STATUS;
        public static final String GET_TOKEN = KRConstants.KRChannelUrl.GET_TOKEN;

        // Login and account
        public static final String SEND_SMS = SDKCOM + "/v2/login/sms/send.lg";
        public static final String VERIFY_SMS = SDKCOM + "/v2/login/sms/verify.lg";
        public static final String LOGIN_PHONE = SDKCOM + "/v2/login/phone.lg";
        public static final String LOGIN_PHONE_TOKEN = SDKCOM + "/v2/login/phoneToken.lg";
        public static final String LOGIN_QUICK = SDKCOM + "/v2/login/phoneQuick.lg";
        public static final String LOGIN_ACCOUNT = SDKCOM + "/v2/login/account.lg";
        public static final String LOGIN_AUTO = SDKCOM + "/v2/login/autoToken.lg";
        public static final String LOGIN_THIRD = SDKCOM + "/v2/login/third.lg";
        public static final String LOGIN_TAPTAP = SDKCOM + "/v2/login/taptap.lg";
        public static final String REGISTER_ACCOUNT = SDKCOM + "/v2/login/register.lg";
        public static final String BIND_PHONE_SMS = SDKCOM + "/v2/login/bindPhone/sms.lg";
        /**
         * The user paths sit under /c1, not under /v2/login like the login calls above.
         */
        public static final String BIND_DEVICE = SDKCOM + "/c1/user/bindDevice.lg";
        public static final String REAL_NAME = SDKCOM + "/c1/user/realName.lg";
        public static final String PARENTS_CERTIFICATION = SDKCOM + "/c1/user/parent/certification.lg";
        public static final String PARENTS_CONFIRM = SDKCOM + "/c1/user/parent/confirm.lg";

        // Trade
        public static final String CREATE_ORDER_WECHAT_NATIVE_APP = "/sdk/trade/v1/order/create/wechatApp";
        public static final String GET_ALIPAY_QR_CODE = "/sdk/trade/v1/order/create/aliPayQrCode";
        public static final String GET_WECHAT_PAY_QR_CODE = "/sdk/trade/v1/order/create/wechatQrCode";
        public static final String PAY_VIRTUAL = "/sdk/trade/v1/order/create/virtual";
    }

    /**
     * Tags set on dialogs (CommonDialog.setTAG) so that other code can find them on the stack.
     */
    public static class ViewType {
        /**
         * Each tag must stay unique, or dialogs sharing a tag cannot be told apart on the stack.
         */
        public static final String V_HISTORY_LOGIN = "V_HISTORY_LOGIN";
        public static final String V_PHONE_QUICKLOGIN = "V_PHONE_QUICKLOGIN";
        public static final String V_PHONE_LOGIN = "V_PHONE_LOGIN";
        public static final String V_ACCOUNT_LOGIN = "V_ACCOUNT_LOGIN";
        public static final String V_REALNAME_TYPE = "V_REALNAME_TYPE";
        public static final String V_REALNAME_TIPS = "V_REALNAME_TIPS";
        public static final String V_TYPE_BIND = "V_TYPE_BIND";
    }

    /**
     * Payment method code (as the server lists it) to the pay type name sent in pay reports.
     */
    public static final Map<String, String> PAY_TYPE_MAP = new HashMap<>();

    static {
        // Keys are the server's codes as strings, so "20" matches but the number 20 does not. A
        // code missing from the map gets null from get.
        PAY_TYPE_MAP.put("20", "wechat_h5");
        PAY_TYPE_MAP.put("21", "alipay");
        PAY_TYPE_MAP.put("23", "wechat_qrcode");
        PAY_TYPE_MAP.put("24", "alipay_qrcode");
        PAY_TYPE_MAP.put("25", "wechat");
        PAY_TYPE_MAP.put("90", "virtual");
    }
}
