/*
 * Result codes shared across the SDK: int codes for login and general outcomes, a String code for
 * launching a payment, and String tracking codes grouped in Track.
 */
package com.kr.android.core.constant;

final public class KRSdkCodes {
    /**
     * Together with the final class, the private constructor keeps this class constants-only: it
     * can be neither instantiated nor subclassed.
     */
    private KRSdkCodes() {
    }
    /**
     * 登录token无效
     */
    public static final int TOKEN_INVALID = -3;

    public static final int LOGIN_REERO = -1;

    /**
     * 成功发起支付
     */
    public static final String PAY_SUCCESS = "1";

    /**
     * 成功
     */
    public static final int SUCCESS=0;

    /**
     * 实名认证
     */
    public static final int LOGIN_AUTHENTICATION=41000;

    /**
     * 绑定手机号
     */
    public static final int LOGIN_BIND_PHONE=20009;

    /**
     * TapTap 授权不可用
     */
    public static final int LOGIN_TAPTAP_AUTH_UNAVAILABLE=20021;

    /**
     * 登录受限
     */
    public static final int RESTRICTED_LOGIN = 13001;

    public static final int STATE_FAILURE = 20001;

    /**
     * Interface fields are implicitly public static final; these codes are Strings, unlike the int
     * codes above, so compare them with equals.
     */
    public interface Track {
        String UNKNOWN = "-1";

        String TIMEOUT_WECHAT_WEB_PAY = "9001";

        String LAUNCH_WE_CHAT_PAY_ERROR = "9002";
    }
}
