package com.kr.android.channel.kuro.model.pay;

import com.kr.android.core.model.main.BaseTradeResult;

/**
 * Alipay QR-code order: the order number and the key of the cashier page the QR code opens.
 */
public class AliPayQrCode extends BaseTradeResult {

    /**
     * Stays null until setData is called, so check getData() for null before reading ordNum or
     * key.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String ordNum;
        private String key;

        public String getOrdNum() {
            return ordNum;
        }

        public void setOrdNum(String ordNum) {
            this.ordNum = ordNum;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
