/*
 * Listens for the close-webview action and asks KRWebViewActivityManager to finish the activity
 * whose identifier arrives in the "msg" extra, ignoring null intents and other actions.
 */
package com.kr.android.core.webview.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kr.android.core.manager.KRWebViewActivityManager;
import com.kr.android.core.utils.CpLogger;

public class CloseWebViewBroadcast extends BroadcastReceiver {
    public static final String TAG = "CloseWebViewBroadcast";
    public static final String CLOSE_WEBVIEW_ACTION = "com.kr.webview.CLOSE_WEBVIEW";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try{
            if (TextUtils.equals(CLOSE_WEBVIEW_ACTION,intent.getAction())) {
                // The extra is passed on unchecked, so a missing "msg" hands null to the manager.
                String identifier = intent.getStringExtra("msg");
                KRWebViewActivityManager.finishActivityWithIdentifier(identifier);
            }
        }catch (Throwable throwable) {
            // getMessage can be null for some throwables, so the log line may carry no text.
            CpLogger.e(TAG,throwable.getMessage());
        }

    }
}
