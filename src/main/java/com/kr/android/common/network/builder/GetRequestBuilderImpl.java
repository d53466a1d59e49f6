/*
 * Collects query parameters and headers; build turns them into a GET call on a client derived from
 * ApiService.okHttpClient and wraps it in RequestImpl. UrlCreator appends the parameters to the
 * URL only when the call is created, so parameters added after build are not sent.
 */
package com.kr.android.common.network.builder;

import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.common.network.ApiService;
import com.kr.android.common.network.RequestImpl;
import com.kr.android.common.network.tool.UrlCreator;
import com.kr.android.common.route.service.INetService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequestBuilderImpl extends BaseRequestBuilder<INetService.IGetRequestBuilder> implements INetService.IGetRequestBuilder {
    private final Map<String, Object> mParams = new HashMap<>();
    /**
     * Reused by every createCall; because OkHttp's addHeader appends rather than replaces,
     * building twice sends each header twice.
     */
    private final Request.Builder mBuilder = new Request.Builder();

    public GetRequestBuilderImpl(String url) {
        super(url);
    }

    @Override
    public INetService.IGetRequestBuilder self() {
        return this;
    }

    public Call createCall() {
        String url = UrlCreator.createUrlFromParams(mUrl, mParams);
        mBuilder.get().url(url);
        for (String key : mHeaders.keySet()) {
            mBuilder.addHeader(key, mHeaders.get(key));
        }
        Request request = mBuilder.build();
        // newBuilder().build() gives a separate client sharing the base client's configuration,
        // connection pool and dispatcher.
        OkHttpClient client = ApiService.okHttpClient.newBuilder().build();
        return client.newCall(request);
    }

    @Override
    public INetService.IRequest build() {
        return new RequestImpl(createCall());
    }

    /**
     * 批量设置请求的参数
     */
    @Override
    public INetService.IGetRequestBuilder addParams(Map<String, Object> params) {
        if (params != null && params.size() > 0) {
            mParams.putAll(params);
        }
        return this;
    }

    @Override
    public INetService.IGetRequestBuilder addParam(String key, Object value) {
        // Empty keys are skipped, and a repeated key overwrites the earlier value.
        if (!TextUtils.isEmpty(key)) {
            mParams.put(key, value);
        }
        return this;
    }
}
