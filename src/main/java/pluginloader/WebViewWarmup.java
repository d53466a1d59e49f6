/*
 * Constructs and discards a WebView on the given context, then counts down the latch so that a
 * waiting thread can continue.
 */
package pluginloader;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

public final class WebViewWarmup implements Runnable {
    public final Context context;
    public final CountDownLatch latch;

    public WebViewWarmup(Context context, CountDownLatch latch) {
        this.context = context;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            new WebView(this.context);
        } catch (Exception e) {
            // ignored, the latch is released either way
        }
        // Runs after a caught Exception too, so waiters are not left blocked when construction
        // fails.
        this.latch.countDown();
    }

}
