// Stand-in for the Sobot (ZhiChi) customer-service SDK (not served by any registry): only the members this app calls.
package com.sobot.chat.api.apiUtils;

import android.content.Context;

/** Holds the application context the SDK was started with; null before that. */
public class SobotApp {

    private static Context sContext;

    private SobotApp() {
    }

    public static void setApplicationContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sContext;
    }
}
