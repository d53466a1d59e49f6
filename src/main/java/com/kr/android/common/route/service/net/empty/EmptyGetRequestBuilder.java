/*
 * No-op GET builder: every chaining method ignores its arguments and returns this, so call chains
 * compile and run without sending anything.
 */
package com.kr.android.common.route.service.net.empty;

import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.service.INetService;
import com.kr.android.common.route.service.net.callback.IKrHttpCallback;

import java.util.Map;

public class EmptyGetRequestBuilder implements INetService.IGetRequestBuilder {
    @Override
    public INetService.IGetRequestBuilder addHeaders(Map<String, String> headers) {
        return this;
    }

    @Override
    public INetService.IGetRequestBuilder addHeader(String key, String value) {
        return this;
    }

    /**
     * Each call builds a new request object that performs no I/O.
     */
    @Override
    public INetService.IRequest build() {
        return new INetService.IRequest() {
            // Always returns null, so blocking callers must handle a null result.
            @Override
            public <T> T execute(Class<T> clazz) {
                return null;
            }

            // Never calls the callback, so code waiting on onSuccess or onError receives neither.
            @Override
            public <T> void execute(IKrHttpCallback<T> iKrHttpCallback) {

            }

            @Override
            public <T> void execute(KrHttpOldCallback<T> krHttpCallback) {

            }
        };
    }

    @Override
    public INetService.IGetRequestBuilder addParams(Map<String, Object> params) {
        return this;
    }

    @Override
    public INetService.IGetRequestBuilder addParam(String key, Object value) {
        return this;
    }
}
