/*
 * Response to a purchase call, with the resulting Receipt in data beside the status fields
 * inherited from BaseResponse.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.Receipt;

/**
 * Receipt returned by ZennoRioPay.
 */
public class PurchaseResponse extends BaseResponse {

    private Receipt data;

    public Receipt getData() {
        return data;
    }

    public void setData(Receipt data) {
        this.data = data;
    }
}
