/*
 * Converts the parameter to an int and passes it to the GeeTestListenerManager singleton's
 * webview-show notification, returning "SUCCESS" for the matching name.
 */
package com.kr.android.core.webview.chain;

import android.text.TextUtils;
import android.util.Pair;

import com.kr.android.common.route.KRLogger;
import com.kr.android.core.feature.geetest.GeeTestListenerManager;
import com.kr.android.core.webview.chain.base.WebBaseChain;

public class GeeTestWebViewShowFun extends WebBaseChain<Pair<String, String>, String> {
    public static final String FUN_NAME = "GeeTestWebViewShowFun";

    @Override
    protected String process(Pair<String, String> param) {
        String funName = param.first;
        if (TextUtils.equals(funName, FUN_NAME)) {
            String msg = param.second;
            try {
                // For example "12" becomes 12; a null or non-numeric string throws
                // NumberFormatException.
                int what = Integer.parseInt(msg);
                GeeTestListenerManager geeTestListenerManager = GeeTestListenerManager.getInstance();
                geeTestListenerManager.notifyWebViewShow(what);
            } catch (Exception e) {
                // The exception is only logged, so listeners are not notified but the caller still
                // receives "SUCCESS".
                KRLogger.getInstance().e(e);
            }


            return "SUCCESS";
        }
        return null;
    }
}
