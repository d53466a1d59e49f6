package plugin.update;

import com.obrevo.http.HttpRequestFactory;

/**
 * Sends the version list request again with the same callback.
 */
public final class RetryRunnable implements Runnable {
    public final VersionListCallback callback;

    public RetryRunnable(VersionListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reuses the callback's request URL, so a retry asks the same address and answers the same
        // callback.
        HttpRequestFactory.INSTANCE.getDefaultTimeoutHttpRequest().get(callback.request.requestUrl, callback);
    }
}
