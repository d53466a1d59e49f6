/*
 * Response to the login call, whose data is the ServerUserBean sent by the server; Serializable so
 * the whole response can be passed where Java serialization is needed.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.ServerUserBean;

import java.io.Serializable;

public class LoginResponse extends BaseResponse implements Serializable {
    private ServerUserBean data;

    public ServerUserBean getData() {
        return data;
    }

    public void setData(ServerUserBean data) {
        this.data = data;
    }
}
