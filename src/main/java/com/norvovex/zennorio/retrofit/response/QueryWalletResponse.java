/*
 * Response to the wallet query, with the user's WalletBean in data.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.WalletBean;

public class QueryWalletResponse extends BaseResponse {

    private WalletBean data;

    public WalletBean getData() {
        return data;
    }

    public void setData(WalletBean data) {
        this.data = data;
    }
}
