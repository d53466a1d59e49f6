// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.callback;

import okhttp3.Response;

/** Gives the response body as a string. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }

    @Override
    public void inProgress(float progress, long total) {
        inProgress(progress);
    }

    /** Transfer progress, 0..1. */
    public void inProgress(float progress) {
    }
}
