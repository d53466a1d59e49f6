/*
 * Response to the message fetch call; data holds the list of ServerMessageBean entries, and the
 * class is Serializable so a response can go where Java serialization is needed.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.ServerMessageBean;

import java.io.Serializable;
import java.util.List;

public class FetchMessageResponse extends BaseResponse implements Serializable {
    private List<ServerMessageBean> data;

    public List<ServerMessageBean> getData() {
        return data;
    }

    public void setData(List<ServerMessageBean> data) {
        this.data = data;
    }
}
