/*
 * Chooses which web view activity to open, the hardware-accelerated one or the "NoHard" one, from
 * a static flag. It builds an Intent for that activity and passes it to the caller's callback. The
 * flag starts true and is cleared when a saved preference records a web error. It can also be set
 * through setHardwareAccEnable, which is gated by a server flag.
 */
package com.kr.android.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.kr.android.common.route.KRLogger;
import com.kr.android.core.route.KRSharedPreferenceHandler;

import java.util.Objects;

public class HardwareAccHelper {

    private static boolean sHardwareAccEnable = true;
    private static boolean sServerHardwareAccEnable = true;

    public static void pickActivity(Activity originActivity, Callback callback) {
        if (originActivity == null) {
            return;
        }
        Intent intent = null;

        String errorKey = "WEB_IS_ERROR";
        String errorValue = KRSharedPreferenceHandler.getInstance().getValue(errorKey, "");
        // Objects.equals handles a null preference value. Once cleared here, the flag stays false
        // until setHardwareAccEnable sets it again.
        if (Objects.equals(errorValue, errorKey)) {
            sHardwareAccEnable = false;
        }

        // The activity classes are loaded by name. If loading fails, the error is logged, the
        // intent stays null and the callback is never called.
        try {
            Class<?> webViewActivityClass;
            if (sHardwareAccEnable) {
                webViewActivityClass = Class.forName("com.kr.android.core.webview.activity.KRWebViewActivity");
            } else {
                webViewActivityClass = Class.forName("com.kr.android.core.webview.activity.NoHardKRWebViewActivity");
            }
            intent = new Intent();
            intent.setClass(originActivity, webViewActivityClass);
        } catch (Throwable exception) {
            KRLogger.getInstance().d("krsdk", "? " + Log.getStackTraceString(exception));
        }

        if (intent == null) {
            return;
        }

        if (callback != null) {
            callback.onActivityPicked(intent);
        }
    }

    public static void setHardwareAccEnable(boolean hardwareAccEnable) {
        // The server flag gates the local one, but only at the moment of this call.
        // setServerHardwareAccEnable(false) followed by setHardwareAccEnable(true) gives false. In
        // the reverse order the flag stays true.
        sHardwareAccEnable = sServerHardwareAccEnable && hardwareAccEnable;
    }

    public static boolean isHardwareAccEnable() {
        return sHardwareAccEnable;
    }

    public static void setServerHardwareAccEnable(boolean serverHardwareAccEnable) {
        sServerHardwareAccEnable = serverHardwareAccEnable;
    }

    public interface Callback {

        void onActivityPicked(Intent intent);
    }

}
