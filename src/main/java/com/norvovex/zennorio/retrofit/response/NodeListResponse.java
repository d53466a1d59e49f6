/*
 * Response to the node list query: data holds the ServerNodeBean entries, and the class is
 * Serializable so it can be passed where Java serialization is needed.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.ServerNodeBean;

import java.io.Serializable;
import java.util.List;

public class NodeListResponse extends BaseResponse implements Serializable {
    private List<ServerNodeBean> data;

    public List<ServerNodeBean> getData() {
        return data;
    }

    public void setData(List<ServerNodeBean> data) {
        this.data = data;
    }
}
