/*
 * Holds an Alipay order creation result on the inherited trade result fields; data carries the
 * order number, product id and an orderInfo string.
 */
package com.kr.android.channel.kuro.model.pay;

import com.kr.android.core.model.main.BaseTradeResult;

/**
 * 阿里支付下单结果
 */
public class AliPayOrder extends BaseTradeResult  {

    public DataBean data;

    public static class DataBean {

        public String ordNum;
        public String productId;
        public String orderInfo;
    }
}
