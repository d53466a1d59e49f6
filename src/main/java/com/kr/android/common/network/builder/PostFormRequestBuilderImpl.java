/*
 * Collects form fields and headers; build encodes the fields as an
 * application/x-www-form-urlencoded body posted to the stored URL through a client derived from
 * ApiService.okHttpClient, and wraps the call in RequestImpl.
 */
package com.kr.android.common.network.builder;

import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.common.network.ApiService;
import com.kr.android.common.network.RequestImpl;
import com.kr.android.common.route.service.INetService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostFormRequestBuilderImpl extends BaseRequestBuilder<INetService.IPostFormRequestBuilder> implements INetService.IPostFormRequestBuilder {
    private final Map<String, Object> mParams = new HashMap<>();
    private final Request.Builder mBuilder = new Request.Builder();

    public PostFormRequestBuilderImpl(String url) {
        super(url);
    }

    @Override
    public INetService.IPostFormRequestBuilder self() {
        return this;
    }

    public Call createCall() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        Set<Map.Entry<String, Object>> entries = mParams.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            // Each value goes through String.valueOf, so 42 is sent as "42" and null as "null";
            // field order follows HashMap iteration, not insertion order.
            bodyBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }

        FormBody body = bodyBuilder.build();
        mBuilder.url(mUrl)
                .post(body);

        // Appended on the reused builder, so calling build twice sends each header twice.
        for (String key : mHeaders.keySet()) {
            mBuilder.addHeader(key, mHeaders.get(key));
        }

        Request request = mBuilder.build();
        // A separate client sharing the base client's configuration, connection pool and
        // dispatcher.
        OkHttpClient client = ApiService.okHttpClient.newBuilder().build();
        return client.newCall(request);
    }

    /**
     * 批量设置请求的参数
     */
    @Override
    public INetService.IPostFormRequestBuilder addParams(Map<String, Object> params) {
        if (params != null && params.size() > 0) {
            mParams.putAll(params);
        }
        return this;
    }

    @Override
    public INetService.IPostFormRequestBuilder addParam(String key, Object value) {
        // Empty keys are skipped, and a repeated key overwrites the earlier value.
        if (!TextUtils.isEmpty(key)) {
            mParams.put(key, value);
        }
        return this;
    }

    @Override
    public INetService.IRequest build() {
        return new RequestImpl(createCall());
    }
}
