/*
 * Runs GET and JSON POST requests asynchronously on a client that each subclass builds once.
 * getClient creates it lazily and keeps it in a protected field, which setOkHttpClient can
 * replace. Every request reports back through HttpCallBack. A URL OkHttp rejects fails at once on
 * the caller's thread with a null Call, and network errors arrive on OkHttp's threads as timeout
 * or request-fail codes. Any HTTP answer, 4xx and 5xx included, goes to onResponse.
 */
package com.obrevo.http;

import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp-backed requests; subclasses choose the client (timeouts, DNS, interceptors). The client
 * is built on first use and kept.
 */
public abstract class BaseHttpRequest implements HttpRequestProtocol {

    private static final String TAG = WLCGTAGUtils.INSTANCE.buildHttpLogTAG("BaseRequest");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected OkHttpClient client;

    protected abstract OkHttpClient createOkHttpClient();

    public void setOkHttpClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Because this is synchronized, concurrent first requests build only one client.
     */
    protected synchronized OkHttpClient getClient() {
        if (client == null) {
            setOkHttpClient(createOkHttpClient());
        }
        return client;
    }

    /**
     * The common builder; in debug mode every request and answer is logged under tagName.
     */
    protected OkHttpClient.Builder createOkHttpBuilder(String tagName) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the builder's debug interceptor is added here; subclasses chain their timeouts onto
        // this builder.
        if (HttpRequestFactory.INSTANCE.isDebugMode()) {
            builder.addInterceptor(new DebugLogInterceptor(tagName));
        }
        return builder;
    }

    @Override
    public void get(String url, HttpCallBack callBack) {
        Request request;
        try {
            // OkHttp throws IllegalArgumentException for a malformed URL or an unsupported scheme.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            WLLog.e(TAG, "bad url " + url, e);
            // The Call argument is null on this path, and String.valueOf turns a null message into
            // the text "null".
            callBack.onFailure(null, HttpErrorCode.CODE_HTTP_REQUEST_FAIL, String.valueOf(e.getMessage()));
            return;
        }
        enqueue(request, callBack);
    }

    @Override
    public void postJsonWithHeaders(String url, String json, Map<String, String> headers, HttpCallBack callBack) {
        Request.Builder builder;
        try {
            // A null json string is sent as an empty body with the JSON content type.
            builder = new Request.Builder().url(url).post(RequestBody.create(json == null ? "" : json, JSON));
        } catch (IllegalArgumentException e) {
            WLLog.e(TAG, "bad url " + url, e);
            callBack.onFailure(null, HttpErrorCode.CODE_HTTP_REQUEST_FAIL, String.valueOf(e.getMessage()));
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Header entries with a null key or value are skipped, because addHeader does not
                // take nulls.
                if (header.getKey() != null && header.getValue() != null) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
        }
        enqueue(builder.build(), callBack);
    }

    @Override
    public void postJsonWithHeaders(String url, Map<String, String> params, Map<String, String> headers, HttpCallBack callBack) {
        // A map such as {a=1} becomes the body {"a":"1"}, and a null map becomes {}.
        JSONObject json = params == null ? new JSONObject() : new JSONObject(params);
        postJsonWithHeaders(url, json.toString(), headers, callBack);
    }

    private void enqueue(Request request, final HttpCallBack callBack) {
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Timeouts surface as InterruptedIOException (SocketTimeoutException is one).
                int code = e instanceof InterruptedIOException
                        ? HttpErrorCode.CODE_HTTP_TIMEOUT : HttpErrorCode.CODE_HTTP_REQUEST_FAIL;
                callBack.onFailure(call, code, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The response is closed as soon as onResponse returns, so the callback must
                    // read the body before it returns.
                    callBack.onResponse(call, response);
                } finally {
                    response.close();
                }
            }
        });
    }
}
