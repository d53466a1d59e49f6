package com.obrevo.http;

import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to maxRetry more times, when it fails with an IO error or a 5xx
 * answer. The last failure (or answer) is passed on.
 */
public class OkhttpCustomRetryInterceptor implements Interceptor {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildHttpLogTAG("RetryInterceptor");

    private final int maxRetry;

    public OkhttpCustomRetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // retry counts repeats; with maxRetry 2 the request goes out at most 3 times.
        int retry = 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                // The last 5xx answer is returned open for the caller; earlier ones are closed.
                if (response.code() < 500 || retry >= maxRetry) {
                    return response;
                }
                // Closed before proceeding again so its connection is freed.
                response.close();
            } catch (IOException e) {
                // A cancelled call is not repeated; its IOException goes up at once.
                if (retry >= maxRetry || chain.call().isCanceled()) {
                    throw e;
                }
            }
            // Retries follow immediately, with no delay between them.
            retry++;
            WLLog.w(TAG, "retry " + retry + "/" + maxRetry + " " + request.url());
        }
    }
}
