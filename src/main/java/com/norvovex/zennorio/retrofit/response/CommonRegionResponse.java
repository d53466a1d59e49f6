/*
 * Response for the region scoring request: data carries the server's list of NodeBean entries,
 * next to the fields inherited from BaseResponse.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.NodeBean;

import java.util.List;

public class CommonRegionResponse extends BaseResponse {
    private List<NodeBean> data;

    public List<NodeBean> getData() {
        return data;
    }

    public void setData(List<NodeBean> data) {
        this.data = data;
    }
}
