/*
 * Network provider: init takes a tracking bridge, then postJson, post and get each return a
 * builder bound to one URL. Builders chain headers and parameters and then build an IRequest,
 * which runs either directly, returning an object of the given class, or through a callback.
 */
package com.kr.android.common.route.service;

import com.kr.android.common.route.bridge.KRCommonBridge;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.service.net.callback.IKrHttpCallback;
import com.kr.android.krouter.facade.template.IProvider;

import java.util.Map;

import org.json.JSONObject;

public interface INetService extends IProvider {

    void init(KRCommonBridge krCommonPlugin);

    IPostJsonRequestBuilder postJson(String url);

    IPostFormRequestBuilder post(String url);

    IGetRequestBuilder get(String url);

    /**
     * The self-type T lets shared methods like addHeader return the concrete builder, so a chain
     * keeps access to addParam or addJsonParam.
     */
    interface IRequestBuilder<T extends IRequestBuilder<?>> {
        T addHeaders(Map<String, String> headers);

        T addHeader(String key, String value);

        IRequest build();
    }

    interface IGetRequestBuilder extends IRequestBuilder<IGetRequestBuilder> {
        IGetRequestBuilder addParam(String key, Object value);

        IGetRequestBuilder addParams(Map<String, Object> params);
    }

    interface IPostFormRequestBuilder extends IRequestBuilder<IPostFormRequestBuilder> {
        IPostFormRequestBuilder addParams(Map<String, Object> params);

        IPostFormRequestBuilder addParam(String key, Object value);
    }

    interface IPostJsonRequestBuilder extends IRequestBuilder<IPostJsonRequestBuilder> {
        IPostJsonRequestBuilder addJsonParam(String key, Object value);

        IPostJsonRequestBuilder addJsonParams(JSONObject jsonObject);
    }

    /**
     * The Class form returns the result and may throw; the callback forms return nothing and
     * report through the callback instead.
     */
    interface IRequest {

        <T> T execute(Class<T> clazz) throws Exception;

        <T> void execute(IKrHttpCallback<T> iKrHttpCallback);

        @Deprecated
        <T> void execute(KrHttpOldCallback<T> krHttpCallback);
    }

}
