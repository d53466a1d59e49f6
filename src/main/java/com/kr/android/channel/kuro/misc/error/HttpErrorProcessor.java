/*
 * Reacts to an invalid token by showing the server message as a short toast and then logging the
 * user out, with both steps posted to the UI thread.
 */
package com.kr.android.channel.kuro.misc.error;

import android.app.Activity;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.toast.ToastView;
import com.kr.android.core.api.KrImp;
import com.kr.android.core.manager.KRManager;

public class HttpErrorProcessor {
    public void onTokenInvalid(String message) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            ToastView.showShort(message);
            Activity activity = KRManager.getInstance().getGameActivity();
            // Logout is skipped when no game activity is registered, but the toast still shows.
            if (activity != null) {
                KrImp.getInstance().logout(activity);
            }
        });
    }
}
