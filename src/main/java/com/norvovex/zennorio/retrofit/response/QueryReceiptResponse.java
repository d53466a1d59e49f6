/*
 * Response to a purchase result query, carrying in data the same Receipt type that
 * PurchaseResponse uses.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.Receipt;

public class QueryReceiptResponse extends BaseResponse {

    private Receipt data;

    public Receipt getData() {
        return data;
    }

    public void setData(Receipt data) {
        this.data = data;
    }
}
