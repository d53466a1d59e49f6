/*
 * Serves as the network service entry point: init stores the given bridge in the RequestBridge
 * singleton and then calls ApiService.init, while get, post and postJson each return a new builder
 * for the URL. Callers set headers and parameters on that builder and build a request to run.
 */
package com.kr.android.common.network;

import android.content.Context;

import com.kr.android.common.network.builder.GetRequestBuilderImpl;
import com.kr.android.common.network.builder.PostFormRequestBuilderImpl;
import com.kr.android.common.network.builder.PostJsonRequestBuilderImpl;
import com.kr.android.common.route.bridge.KRCommonBridge;
import com.kr.android.common.route.service.INetService;

public class HttpService implements INetService {
    @Override
    public void initialize(Context context) {

    }

    @Override
    public void init(KRCommonBridge commonBridge) {
        RequestBridge.getInstance().setCommonBridge(commonBridge);
        ApiService.init();
    }

    @Override
    public IGetRequestBuilder get(String url) {
        return new GetRequestBuilderImpl(url);
    }

    @Override
    public IPostFormRequestBuilder post(String url) {
        return new PostFormRequestBuilderImpl(url);
    }

    @Override
    public IPostJsonRequestBuilder postJson(String url) {
        return new PostJsonRequestBuilderImpl(url);
    }
}
