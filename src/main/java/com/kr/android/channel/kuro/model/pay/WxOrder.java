/*
 * Holds a WeChat order result on the inherited trade result fields; data carries the order number,
 * prepay id, product id and the H5 URL fields.
 */
package com.kr.android.channel.kuro.model.pay;

import com.kr.android.core.model.main.BaseTradeResult;

public class WxOrder extends BaseTradeResult {

    public DataBean data;

    public static class DataBean {

        public String ordNum;
        public String prepayId;
        public String h5UrlPath;
        public String productId;
        public String h5Url;
    }
}
