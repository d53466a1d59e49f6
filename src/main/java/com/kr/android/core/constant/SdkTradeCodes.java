/*
 * Server result codes as strings: success is "1" while the other codes have six digits, so compare
 * them with equals.
 */
package com.kr.android.core.constant;

public interface SdkTradeCodes {
    /**
     * token失效
     */
    String TOKEN_INVALID = "001002";
    /**
     * 支付月超额
     */
    String OVERAGE_MONTH = "110016";
    /**
     * 支付单笔超额
     */
    String OVERAGE_SINGLE = "110015";
    String SUCCESS = "1";
    String STATE_SHOW_REALNAME = "110017";


}
