// Stand-in for the GeeTest captcha / GeeGuard SDK (not served by any registry): only the members this app calls.
package com.geetest.core;

import android.content.Context;

/**
 * Device risk check. The receipt comes from GeeGuard's server, which is not reachable here, so no
 * receipt is issued.
 */
public class GeeGuard {

    private GeeGuard() {
    }

    /** Returns null: no receipt can be fetched. */
    public static GeeGuardReceipt fetchReceipt(Context context, String appId, String requestId) {
        return null;
    }
}
