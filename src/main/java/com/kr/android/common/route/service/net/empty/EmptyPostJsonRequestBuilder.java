/*
 * No-op JSON POST builder: headers, single JSON params and whole JSONObjects are all discarded,
 * and each chaining method returns this so chains still work.
 */
package com.kr.android.common.route.service.net.empty;

import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.service.INetService;
import com.kr.android.common.route.service.net.callback.IKrHttpCallback;

import java.util.Map;

import org.json.JSONObject;

public class EmptyPostJsonRequestBuilder implements INetService.IPostJsonRequestBuilder{
    @Override
    public INetService.IPostJsonRequestBuilder addHeaders(Map<String, String> headers) {
        return this;
    }

    @Override
    public INetService.IPostJsonRequestBuilder addHeader(String key, String value) {
        return this;
    }

    /**
     * Returns a fresh request that sends nothing.
     */
    @Override
    public INetService.IRequest build() {
        return new INetService.IRequest() {
            // Always returns null, so callers must treat a null result as possible.
            @Override
            public <T> T execute(Class<T> clazz) {
                return null;
            }

            // Leaves the callback untouched, so no onSuccess or onError call follows.
            @Override
            public <T> void execute(IKrHttpCallback<T> iKrHttpCallback) {

            }

            @Override
            public <T> void execute(KrHttpOldCallback<T> krHttpCallback) {

            }
        };
    }

    @Override
    public INetService.IPostJsonRequestBuilder addJsonParam(String key, Object value) {
        return this;
    }

    /**
     * The given JSONObject is ignored entirely and nothing is read from it.
     */
    @Override
    public INetService.IPostJsonRequestBuilder addJsonParams(JSONObject jsonObject) {
        return this;
    }
}
