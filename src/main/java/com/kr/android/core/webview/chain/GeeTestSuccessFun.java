/*
 * Parses the parameter as JSON into a GeeTestSuccessResult and forwards it to the
 * GeeTestListenerManager singleton's success notification before returning "SUCCESS".
 */
package com.kr.android.core.webview.chain;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.kr.android.core.feature.geetest.GeeTestListenerManager;
import com.kr.android.core.feature.geetest.GeeTestSuccessResult;
import com.kr.android.core.webview.chain.base.WebBaseChain;

public class GeeTestSuccessFun extends WebBaseChain<Pair<String, String>, String> {
    public static final String FUN_GEE_TEST = "FUN_GEE_TEST";

    @Override
    protected String process(Pair<String, String> param) {
        String funName = param.first;
        if (TextUtils.equals(funName, FUN_GEE_TEST)) {
            String paramJson = param.second;
            // Malformed JSON makes fastjson throw; nothing here catches it, so the binder reports
            // "FAIL" instead of "SUCCESS".
            GeeTestSuccessResult geeTestSuccessResult = JSON.parseObject(paramJson, GeeTestSuccessResult.class);
            GeeTestListenerManager geeTestListenerManager = GeeTestListenerManager.getInstance();
            // The notification completes on the calling thread before this method returns.
            geeTestListenerManager.notifySuccess(geeTestSuccessResult);
            return "SUCCESS";
        }
        // Null for any name other than FUN_GEE_TEST.
        return null;
    }
}
