// Stand-in for the GeTui push SDK (not served by any registry): only the members this app calls.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Keeps the push state (pre-initialised, initialised); no push service is contacted, so no client
 * id or message ever arrives.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private boolean preInited;
    private boolean inited;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void preInit(Context ctx) {
        preInited = true;
        Log.i(TAG, "preInit");
    }

    public synchronized void initialize(Context ctx) {
        if (!preInited) {
            preInit(ctx);
        }
        inited = true;
        Log.i(TAG, "initialize");
    }
}
