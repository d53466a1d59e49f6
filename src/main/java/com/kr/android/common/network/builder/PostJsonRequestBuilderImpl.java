/*
 * Gathers keys into an org.json object and, on build, posts its text as a UTF-8 application/json
 * body to the stored URL with the collected headers. The call runs on a client derived from
 * ApiService.okHttpClient and is wrapped in RequestImpl.
 */
package com.kr.android.common.network.builder;

import com.kr.android.common.network.ApiService;
import com.kr.android.common.network.RequestImpl;
import com.kr.android.common.route.service.INetService;

import java.util.Iterator;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PostJsonRequestBuilderImpl extends BaseRequestBuilder<INetService.IPostJsonRequestBuilder> implements INetService.IPostJsonRequestBuilder {
    private final Request.Builder mBuilder = new Request.Builder();
    /**
     * Public and mutable, so callers can also edit the body directly before build.
     */
    public JSONObject mJSONObject = new JSONObject();

    public PostJsonRequestBuilderImpl(String url) {
        super(url);
    }

    @Override
    public INetService.IPostJsonRequestBuilder self() {
        return this;
    }

    public Call createCall() {
        for (String key : mHeaders.keySet()) {
            mBuilder.addHeader(key, mHeaders.get(key));
        }
        OkHttpClient client = ApiService.okHttpClient.newBuilder().build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is serialized at this point, so keys added after build are not sent.
        Request request = mBuilder.url(mUrl).post(RequestBody.create(JSON, mJSONObject.toString())).build();
        return client.newCall(request);
    }

    @Override
    public INetService.IRequest build() {
        return new RequestImpl(createCall());
    }

    @Override
    public INetService.IPostJsonRequestBuilder addJsonParam(String key, Object value) {
        try {
            // org.json rejects a null key or a non-finite number with JSONException, which is
            // printed and the entry skipped; a null value removes the key.
            mJSONObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public INetService.IPostJsonRequestBuilder addJsonParams(JSONObject jsonObject) {
        try {
            // Existing keys are overwritten; a null argument or a failure partway is caught and
            // printed, leaving any keys copied before it in place.
            Iterator<String> iterator = jsonObject.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                mJSONObject.put(key, jsonObject.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
