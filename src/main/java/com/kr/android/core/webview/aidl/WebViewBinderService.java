package com.kr.android.core.webview.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs in the SDK's process and hands web pages the WebViewBinder through which they report
 * their life cycle and page events (see KRWebViewActivity).
 */
public class WebViewBinderService extends Service {
    /**
     * One binder for the service's lifetime; every client that binds gets this same instance.
     */
    private final WebViewBinder binder = new WebViewBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
