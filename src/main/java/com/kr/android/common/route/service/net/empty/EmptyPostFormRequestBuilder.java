/*
 * No-op form POST builder: headers and params are discarded and each chaining method returns this,
 * so callers can use it wherever a real builder is expected.
 */
package com.kr.android.common.route.service.net.empty;

import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.service.INetService;
import com.kr.android.common.route.service.net.callback.IKrHttpCallback;

import java.util.Map;

public class EmptyPostFormRequestBuilder implements INetService.IPostFormRequestBuilder {

    @Override
    public INetService.IPostFormRequestBuilder addHeaders(Map<String, String> headers) {
        return this;
    }

    @Override
    public INetService.IPostFormRequestBuilder addHeader(String key, String value) {
        return this;
    }

    /**
     * Returns a fresh request whose execute forms do nothing.
     */
    @Override
    public INetService.IRequest build() {
        return new INetService.IRequest() {
            // Always returns null instead of a parsed object, so callers must check for null.
            @Override
            public <T> T execute(Class<T> clazz) {
                return null;
            }

            // The callback is never invoked, so neither success nor error is ever reported.
            @Override
            public <T> void execute(IKrHttpCallback<T> iKrHttpCallback) {

            }

            @Override
            public <T> void execute(KrHttpOldCallback<T> krHttpCallback) {

            }
        };
    }

    @Override
    public INetService.IPostFormRequestBuilder addParams(Map<String, Object> params) {
        return this;
    }

    @Override
    public INetService.IPostFormRequestBuilder addParam(String key, Object value) {
        return this;
    }
}
