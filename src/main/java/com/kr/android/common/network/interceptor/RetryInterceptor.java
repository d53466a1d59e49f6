/*
 * Re-sends a request whose response is not 2xx until one succeeds or the retry limit is reached,
 * logging the URL on each retry; exceptions thrown by proceed are not caught here.
 */
package com.kr.android.common.network.interceptor;

import com.kr.android.common.route.KRLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private static final String TAG = "RetryInterceptor";

    /**
     * Counts retries only, so one request is sent at most four times; after four failures the
     * fourth response is returned.
     */
    private static final int MAX_RETRY_COUNT = 3;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int retryCount = 0;
        while (!response.isSuccessful() && retryCount < MAX_RETRY_COUNT) {
            String url = request.url().toString();
            KRLogger.getInstance().d(TAG, "Http Request is failed , Retry:" + url);
            retryCount++;
            // The failed response is closed to release its body before the next attempt replaces
            // it.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
