/*
 * Pay result holding the base class code plus a Data with an SDK order id, a cp order id and extra
 * params.
 */
package com.kr.sdk.bean.cpresponse;

public class CpPayResponse extends BaseCpResponse {

    private Data data = new Data();

    public CpPayResponse(int code) {
        super(code);
    }

    public Data getData() {
        return data;
    }

    /**
     * Unlike the Data setters this has no null check, so setData(null) makes getData return null.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String sdkOrderId = "";
        private String cpOrderId = "";
        private String extraParams = "";

        public String getSdkOrderId() {
            return sdkOrderId;
        }

        public void setSdkOrderId(String sdkOrderId) {
            if (sdkOrderId == null) {
                return;
            }
            this.sdkOrderId = sdkOrderId;
        }

        public String getCpOrderId() {
            return cpOrderId;
        }

        public void setCpOrderId(String cpOrderId) {
            if (cpOrderId == null) {
                return;
            }
            this.cpOrderId = cpOrderId;
        }

        public String getExtraParams() {
            return extraParams;
        }

        /**
         * Null is dropped, so each Data string stays at least empty.
         */
        public void setExtraParams(String extraParams) {
            if (extraParams == null) {
                return;
            }
            this.extraParams = extraParams;
        }
    }
}
