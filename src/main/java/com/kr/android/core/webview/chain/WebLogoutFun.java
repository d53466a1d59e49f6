/*
 * Schedules a logout of the current game activity on the UI thread and immediately answers
 * "SUCCESS", without waiting for the logout.
 */
package com.kr.android.core.webview.chain;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.core.api.KrImp;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.webview.chain.base.WebBaseChain;

public class WebLogoutFun extends WebBaseChain<Pair<String, String>, String> {
    public static final String FUN_WEB_LOG_OUT = "FUN_WEB_LOG_OUT";
    @Override
    protected String process(Pair<String, String> param) {
        String funName = param.first;
        String bindType = param.second;
        if (TextUtils.equals(funName, FUN_WEB_LOG_OUT)) {
            // The game activity is looked up when the posted task runs on the UI thread, not when
            // the request arrives.
            ThreadManager.getInstance().runOnUiThread(()->{
                Activity gameActivity = KRManager.getInstance().getGameActivity();
                // If no game activity exists at that time nothing happens, although the caller was
                // already told "SUCCESS".
                if(gameActivity != null) {
                    KrImp.getInstance().logout(gameActivity);
                }
            });
            return "SUCCESS";
        }
        // Null for names other than FUN_WEB_LOG_OUT.
        return null;
    }
}
