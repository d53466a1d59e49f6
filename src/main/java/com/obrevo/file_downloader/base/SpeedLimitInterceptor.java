/*
 * Throttles OkHttp traffic by wrapping request and response bodies in speed-limited versions,
 * keyed by the request URL. The wrapped bodies are kept in maps so that setResponseSpeedLimit and
 * clearRequestSpeedLimit can change the limit of bodies already in use. A later request to the
 * same URL replaces the earlier map entry.
 */
package com.obrevo.file_downloader.base;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SpeedLimitInterceptor implements Interceptor {
    public final ConcurrentHashMap<String, SpeedLimitResponseBody> responseBodies;
    public final ConcurrentHashMap<String, SpeedLimitRequestBody> requestBodies;

    /**
     * Limits are in bytes per one-second window; a value of zero or less makes intercept skip
     * wrapping.
     */
    public long responseSpeedLimit = -1;
    public long requestSpeedLimit = -1;

    public SpeedLimitInterceptor() {
        responseBodies = new ConcurrentHashMap<>();
        requestBodies = new ConcurrentHashMap<>();
        setResponseSpeedLimit(Long.MAX_VALUE);
        // After construction both limits are Long.MAX_VALUE, so every body is wrapped but is not
        // held back until a smaller limit is set.
        clearRequestSpeedLimit();
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String tag = originalRequest.url().toString();  // 以请求URL作为键
        Request newRequest;
        RequestBody body = originalRequest.body();
        if (body != null) {
            if (requestSpeedLimit > 0) {
                SpeedLimitRequestBody speedLimitRequestBody = new SpeedLimitRequestBody(requestSpeedLimit, body);
                requestBodies.put(tag, speedLimitRequestBody);
                body = speedLimitRequestBody;
            }
            newRequest = originalRequest.newBuilder().method(originalRequest.method(), body).build();
        } else {
            newRequest = originalRequest;
        }
        Response originalResponse = chain.proceed(newRequest);
        ResponseBody responseBody = originalResponse.body();
        if (responseSpeedLimit > 0) {
            SpeedLimitResponseBody speedLimitResponseBody = new SpeedLimitResponseBody(responseSpeedLimit, responseBody);
            responseBodies.put(tag, speedLimitResponseBody);
            responseBody = speedLimitResponseBody;
        }
        return originalResponse.newBuilder().body(responseBody).build();
    }

    public final void clearRequestSpeedLimit() {
        // This resets to Long.MAX_VALUE rather than to a non-positive value, so later requests are
        // still wrapped, just with an unlimited budget.
        this.requestSpeedLimit = Long.MAX_VALUE;

        for(Map.Entry<String, SpeedLimitRequestBody> entry : requestBodies.entrySet()) {
            entry.getValue().setSpeedLimit(Long.MAX_VALUE);;
        }
    }

    public final void setResponseSpeedLimit(long l) {
        this.responseSpeedLimit = l;

        // Bodies that are already open are updated in place, so a download in progress uses the
        // new limit at its next window check.
        for(Map.Entry<String, SpeedLimitResponseBody> entry : responseBodies.entrySet()) {
            entry.getValue().setSpeedLimit(l);
        }
    }
}
