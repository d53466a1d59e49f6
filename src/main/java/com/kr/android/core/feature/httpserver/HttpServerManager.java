/*
 * Starts one HttpServer on the loopback address at port 8971 and records success, so later init
 * calls return at once.
 */
package com.kr.android.core.feature.httpserver;

import com.kr.android.common.route.KRLogger;

public class HttpServerManager {
    private static boolean sIsInitialed = false;

    private HttpServerManager() {

    }

    public static void init() {
        if (sIsInitialed) {
            return;
        }

        try {
            HttpServer server = new HttpServer("127.0.0.1", 8971);
            server.start();
            sIsInitialed = true;
            KRLogger.getInstance().openLog("KrServer-http server start success.");
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }
}
