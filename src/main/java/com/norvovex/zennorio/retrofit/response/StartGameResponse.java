/*
 * Response shared by commonStartGame and startGame in ApiService, with the PlatformStartGameBean
 * in data.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.PlatformStartGameBean;

import java.io.Serializable;

public class StartGameResponse extends BaseResponse implements Serializable {
    private PlatformStartGameBean data;

    public PlatformStartGameBean getData() {
        return data;
    }

    public void setData(PlatformStartGameBean data) {
        this.data = data;
    }
}
