package com.kr.sdk.bean.cpresponse;

/**
 * Result of a product list query; only the status and message are sent.
 */
public class CpQueryProductListResponse extends BaseCpResponse {
    /**
     * There is no product data field; the game gets only code and msg.
     */
    public CpQueryProductListResponse(int code) {
        super(code);
    }
}
