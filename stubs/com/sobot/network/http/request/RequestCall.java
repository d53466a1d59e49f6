// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.request;

import com.sobot.network.http.SobotOkHttpUtils;
import com.sobot.network.http.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A built request with its own timeouts (ms); runs synchronously or with a callback. */
public class RequestCall {

    private final Request request;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    private Call newCall() {
        OkHttpClient.Builder builder = SobotOkHttpUtils.getInstance().getOkHttpClient().newBuilder();
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build().newCall(request);
    }

    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Runs the request on okhttp's threads; the parsed result or the error reaches the callback on
     * the main thread. A non-2xx status is an error.
     */
    public <T> void execute(final Callback<T> callback) {
        final SobotOkHttpUtils utils = SobotOkHttpUtils.getInstance();
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.runOnMain(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        IOException e = new IOException("HTTP " + r.code() + " " + r.message());
                        utils.runOnMain(() -> callback.onError(call, e));
                        return;
                    }
                    T result = callback.parseNetworkResponse(r);
                    utils.runOnMain(() -> callback.onResponse(result));
                } catch (Exception e) {
                    utils.runOnMain(() -> callback.onError(call, e));
                }
            }
        });
    }
}
