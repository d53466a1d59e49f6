/*
 * Holds a sandbox payment result on the inherited trade result fields; data carries the order
 * number and product id.
 */
package com.kr.android.channel.kuro.model.pay;

import com.kr.android.core.model.main.BaseTradeResult;

public class SandboxPayBean extends BaseTradeResult{

    public DataBean data;

    public static class DataBean {

        public String ordNum;
        public String productId;
    }
}
