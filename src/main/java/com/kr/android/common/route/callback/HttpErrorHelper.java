/*
 * Static relay holding a single token-invalid listener; setListener replaces it, and
 * onTokenInvalid does nothing while none is set.
 */
package com.kr.android.common.route.callback;

public class HttpErrorHelper {

    private static Listener sListener;

    public interface Listener{
        void onTokenInvalid(String errorMsg);
    }

    public static void onTokenInvalid(String errorMsg) {
        if (sListener != null)
            sListener.onTokenInvalid(errorMsg);
    }

    public static void setListener(Listener listener) {
        sListener = listener;
    }
}
