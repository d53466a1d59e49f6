/*
 * Models a WeChat QR-code order response as a BaseTradeResult whose nested Data holds the order
 * number and the code URL, each read and set through plain accessors.
 */
package com.kr.android.channel.kuro.model.pay;

import com.kr.android.core.model.main.BaseTradeResult;

/**
 * WeChat QR-code order: the order number and the WeChat code URL the QR code carries.
 */
public class WeChatPayQrCode extends BaseTradeResult {

    /**
     * Stays null until setData is called, so getData may return null.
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
        private String codeUrl;

        public String getOrdNum() {
            return ordNum;
        }

        public void setOrdNum(String ordNum) {
            this.ordNum = ordNum;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }
    }
}
