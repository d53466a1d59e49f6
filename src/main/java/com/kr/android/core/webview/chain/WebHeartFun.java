/*
 * Tracks a web heartbeat: each FUN_WEB_HEART call cancels any pending timer, and an "ON_RESUME"
 * status starts a new 3000 ms timer on the main thread. When a timer expires without a newer
 * heartbeat, a static counter rises, and from the third expiry on a "WEB_IS_ERROR" flag is written
 * to shared preferences.
 */
package com.kr.android.core.webview.chain;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.webview.chain.base.WebBaseChain;

import java.util.Objects;

public class WebHeartFun extends WebBaseChain<Pair<String, String>, String> {
    public static final String FUN_WEB_HEART = "FUN_WEB_HEART";


    public static final int TIME_OUT = 3000;

    /**
     * Static and shared by all instances; it is only incremented here and never reset.
     */
    public static int DISMISS_COUNT = 0;

    /**
     * One static handler on the main looper, so every instance's timers share the same queue.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected String process(Pair<String, String> param) {
        String funName = param.first;
        String status = param.second;
        if (TextUtils.equals(funName, FUN_WEB_HEART)) {
            // Clears all pending callbacks on this handler, so a timer fires only if no heartbeat
            // of any status arrives within TIME_OUT.
            handler.removeCallbacksAndMessages(null);
            if (Objects.equals(status, "ON_RESUME")) {
                handler.postDelayed(() -> {
                    if (!Objects.equals(status, "ON_RESUME")) {
                        return;
                    }
                    // Trace: expiries one and two raise the count from 0 to 2 without setting the
                    // flag; the third sees 2 and sets it, and every later expiry sets it again.
                    if (DISMISS_COUNT >= 2) {
                        KRSharedPreferenceHandler.getInstance().setValue("WEB_IS_ERROR", "WEB_IS_ERROR");
                    }
                    DISMISS_COUNT++;
                }, TIME_OUT);
            }
            // Statuses other than "ON_RESUME" only cancel the pending timer.
            return "SUCCESS";
        }
        return null;
    }
}
