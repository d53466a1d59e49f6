// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Turns a response into T (on a worker thread), then reports it or the error. */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Progress of a transfer, 0..1, with the total bytes. */
    public void inProgress(float progress, long total) {
    }
}
