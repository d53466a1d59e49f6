/*
 * Parses the parameter as JSON into a GeeTestFailureResult and passes it to the
 * GeeTestListenerManager singleton's failure notification, then answers "SUCCESS".
 */
package com.kr.android.core.webview.chain;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.kr.android.core.feature.geetest.GeeTestFailureResult;
import com.kr.android.core.feature.geetest.GeeTestListenerManager;
import com.kr.android.core.webview.chain.base.WebBaseChain;

public class GeeTestFailureFun extends WebBaseChain<Pair<String, String>, String> {
    public static final String FUN_NAME = "GeeTestFailureFun";

    @Override
    protected String process(Pair<String, String> param) {
        String funName = param.first;
        if (TextUtils.equals(funName, FUN_NAME)) {
            String paramJson = param.second;
            // fastjson throws on malformed text; that exception is not caught here and ends up as
            // "FAIL" from the binder.
            GeeTestFailureResult geeTestFailureResult = JSON.parseObject(paramJson, GeeTestFailureResult.class);
            GeeTestListenerManager geeTestListenerManager = GeeTestListenerManager.getInstance();
            // Listeners are notified synchronously, so "SUCCESS" is returned only after
            // notifyFailure finishes.
            geeTestListenerManager.notifyFailure(geeTestFailureResult);
            return "SUCCESS";
        }
        // Null for names other than FUN_NAME.
        return null;
    }
}
