/*
 * Holds the available payment methods as a list of integer codes inside data, on top of the
 * inherited trade result fields.
 */
package com.kr.android.channel.kuro.model.pay;

import com.kr.android.core.model.main.BaseTradeResult;

import java.util.List;

/**
 * 获取支付方式列表
 */
public class PaymentTypeList extends BaseTradeResult {

    public DataBean data;

    /**
     * Prints the inherited success, code, desc and timestamp fields with data. DataBean has no
     * toString, so data prints as the default object string, or as null when unset.
     */
    @Override
    public String toString() {
        return "PayList{" +
                "success=" + success +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", timestamp=" + timestamp +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        public List<Integer> methods;
    }
}
