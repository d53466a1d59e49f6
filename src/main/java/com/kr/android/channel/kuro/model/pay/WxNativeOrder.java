package com.kr.android.channel.kuro.model.pay;

import com.kr.android.core.model.main.BaseTradeResult;

/**
 * WeChat app-pay order: the signed fields of the WeChat pay request (PayReq) and the order
 * number.
 */
public class WxNativeOrder extends BaseTradeResult {

    /**
     * Null when the trade response carries no order data.
     */
    public DataBean data;

    public static class DataBean {
        public String ordNum;
        public String productId;
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timeStamp;
        public String packageValue;
        /**
         * Covers the other pay request fields, so none of them may change before the request is
         * sent to WeChat.
         */
        public String sign;
    }
}
