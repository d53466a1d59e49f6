/*
 * Keeps one lazily created instance holding the bridge passed in during network service init, and
 * forwards error-reset and event-tracking calls to it. Both calls do nothing until a bridge has
 * been set.
 */
package com.kr.android.common.network;

import com.kr.android.common.route.bridge.KRCommonBridge;

public class RequestBridge {
    private KRCommonBridge commonBridge;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile RequestBridge INSTANCE = null;

    private RequestBridge() {
    }

    public static RequestBridge getInstance() {
        if (INSTANCE == null) {
            synchronized (RequestBridge.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RequestBridge();
                }
            }
        }
        return INSTANCE;
    }

    public void setCommonBridge(KRCommonBridge commonBridge) {
        this.commonBridge = commonBridge;
    }

    public void resetReportError() {
        if (commonBridge != null) {
            commonBridge.resetTrackServerError();
        }
    }

    public void trackEvent(String eventId, String reportKey, String msg) {
        if (commonBridge != null) {
            commonBridge.trackEvent(eventId, reportKey, msg);
        }
    }

}
