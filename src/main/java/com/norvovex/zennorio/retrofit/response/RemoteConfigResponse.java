/*
 * Response wrapper that can only be read: data holds a RemoteConfig and has a getter but no
 * setter.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.RemoteConfig;

public class RemoteConfigResponse extends BaseResponse {

    RemoteConfig data;

    public RemoteConfig getData() {
        return data;
    }
}
