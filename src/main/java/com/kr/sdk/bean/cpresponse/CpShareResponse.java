package com.kr.sdk.bean.cpresponse;

/**
 * Share result: status code plus the platform name it was shared to.
 */
public class CpShareResponse extends BaseCpResponse {
    /**
     * The non-null default keeps a data object in the JSON even when setData is never called.
     */
    private Data data = new Data();

    public CpShareResponse(int code) {
        super(code);
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String platform = "";

        public void setPlatform(String platform) {
            this.platform = platform == null ? "" : platform;
        }
    }
}
