// Stand-in for the TapTap login SDK (not served by any registry): only the members this app calls.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Keeps the client id, the current token and the login callback. Signing in needs the TapTap app
 * or web authorisation, which is not available here, so a login ends in onLoginError.
 */
public class TapLoginHelper {

    private static String sClientId;
    private static LoginSdkConfig sConfig;
    private static AccessToken sCurrentToken;
    private static TapLoginResultCallback sCallback;

    private TapLoginHelper() {
    }

    public static synchronized void init(Context context, String clientId, LoginSdkConfig config) {
        sClientId = clientId;
        sConfig = config;
        TapTapSdk.isInited = !TextUtils.isEmpty(clientId);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return sCurrentToken;
    }

    public static synchronized void logout() {
        sCurrentToken = null;
    }

    public static synchronized void registerLoginCallback(TapLoginResultCallback callback) {
        sCallback = callback;
    }

    public static synchronized void unregisterLoginCallback() {
        sCallback = null;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        TapLoginResultCallback callback;
        synchronized (TapLoginHelper.class) {
            callback = sCallback;
        }
        // The error reaches the callback at once, inside this call, not later from TapTap's
        // authorisation page.
        if (callback != null) {
            callback.onLoginError(new AccountGlobalError("TapTap login is not available in this build", null));
        }
    }

    /** Told the outcome of startTapLogin. */
    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }
}
