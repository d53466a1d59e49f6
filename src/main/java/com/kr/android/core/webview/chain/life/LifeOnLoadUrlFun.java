/*
 * Claims "FUN_WEB_ON_LOAD_URL,<type>" keys with SUCCESS and passes other keys on as null. The type
 * and params are not used.
 */
package com.kr.android.core.webview.chain.life;

import android.util.Pair;

import com.kr.android.core.webview.chain.base.WebBaseChain;

import java.util.Objects;

/**
 * webview 生命周期 onPageloadurl
 */

public class LifeOnLoadUrlFun extends WebBaseChain<Pair<String, String>, String> {

    public static final String FUN_WEB_ON_LOAD_URL = "FUN_WEB_ON_LOAD_URL";

    private final static String FUN_PAY_END = "FUN_PAY_END";

    /**
     * True only for the exact string "FUN_PAY_END"; process itself never returns that value.
     */
    public static boolean parseResult(String result) {
        return Objects.equals(result, FUN_PAY_END);
    }

    @Override
    protected String process(Pair<String, String> pair) {
        String funStr = pair.first;
        String params = pair.second;
        String keySites[] = funStr.split(",");

        // Requires exactly two comma-separated parts.
        if (keySites.length != 2) {
            return null;
        }
        if (!Objects.equals(keySites[0], FUN_WEB_ON_LOAD_URL)) {
            return null;
        }

        return RETURN_SUCCESS;
    }


}
