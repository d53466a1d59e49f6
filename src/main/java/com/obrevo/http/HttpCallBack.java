package com.obrevo.http;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Outcome of one request: the raw response, or a failure with an HTTP status or an HttpErrorCode.
 */
public interface HttpCallBack {
    void onResponse(Call call, Response response);

    /**
     * call is null when the request could not be built, for example a bad url.
     */
    void onFailure(Call call, int errorCode, String message);
}
