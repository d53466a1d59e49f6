// Stand-in for ShareSDK (MobSDK; not served by any registry): only the members this app calls.
package com.mob;

import android.content.Context;

/** Holds the application context and keys given at init, and the privacy-consent answer. */
public class MobSDK {

    private static Context sContext;
    private static String sAppKey;
    private static String sAppSecret;
    private static boolean sPolicyGranted;

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        sContext = context.getApplicationContext();
        sAppKey = appKey;
        sAppSecret = appSecret;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        sPolicyGranted = granted;
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return sContext;
    }
}
