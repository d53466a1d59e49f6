// Stand-in for the QQ open SDK (com.tencent.tauth; not served by any registry): only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * QQ entry point for one app id. The install check looks for the QQ app; authorisation itself goes
 * through QQ, which this stand-in cannot drive, so login reports an error to the listener.
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int ERROR_UNAVAILABLE = -6;
    private static boolean sPermissionGranted;

    private final String appId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Records whether the user accepted the privacy terms. */
    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    /** Nothing is cached by the stand-in. */
    public static void resetQQAppInfoCache() {
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Returns the request result code; the outcome goes to the listener. */
    public int login(Activity activity, String scope, IUiListener listener) {
        // The listener hears the error at once, inside login; the QQ SDK opens QQ or a web page
        // and answers later through onActivityResultData.
        listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ login is not available in this build", "appId=" + appId));
        return ERROR_UNAVAILABLE;
    }

    /** Hands a result from the QQ login activity to the listener: only a cancel can arrive here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null || resultCode != Activity.RESULT_CANCELED) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
