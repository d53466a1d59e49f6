/*
 * Holds an order query result on the inherited trade result fields; data gives the order number
 * and its status as a string.
 */
package com.kr.android.channel.kuro.model.pay;

import com.kr.android.core.model.main.BaseTradeResult;

/**
 * 查单结果
 */
public class CheckOrderResult extends BaseTradeResult {

    public DataBean data;

    public static class DataBean {

        public String ordNum;
        public String status;

    }
}
