/*
 * On the cancellation-complete name, notifies CoreBridge and returns "SUCCESS"; the parameter is
 * ignored.
 */
package com.kr.android.core.webview.chain;

import android.text.TextUtils;
import android.util.Pair;

import com.kr.android.core.bridge.CoreBridge;
import com.kr.android.core.webview.chain.base.WebBaseChain;

public class CancellationCompleteFun extends WebBaseChain<Pair<String, String>, String> {
    public static final String FUN_WEB_CANCELLATION_COMPLETE = "FUN_WEB_CANCELLATION_COMPLETE";


    @Override
    protected String process(Pair<String, String> param) {
        String funName = param.first;
        if (TextUtils.equals(funName, FUN_WEB_CANCELLATION_COMPLETE)) {
            // The bridge call runs synchronously on the calling thread before "SUCCESS" is
            // returned.
            CoreBridge.onCancellationComplete();
            return "SUCCESS";
        }
        // Null signals that this handler does not own the name.
        return null;
    }
}
