/*
 * Claims "FUN_WEB_ON_PAGE_FINISHED,<type>" keys with SUCCESS, ignoring type and params, and leaves
 * other keys to later nodes.
 */
package com.kr.android.core.webview.chain.life;

import android.text.TextUtils;
import android.util.Pair;

import com.kr.android.core.webview.chain.base.WebBaseChain;

import java.util.Objects;

/**
 * webview 生命周期 pagefinished
 */

public class LifeOnPageFinishedFun extends WebBaseChain<Pair<String, String>, String> {

    public static final String FUN_WEB_ON_PAGE_FINISHED = "FUN_WEB_ON_PAGE_FINISHED";

    public LifeOnPageFinishedFun() {

    }

    /**
     * Splits a comma-joined result into parts; null or empty input gives null, and "a,b" gives
     * ["a","b"].
     */
    public static String[] parseResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        return result.split(",");
    }

    @Override
    protected String process(Pair<String, String> pair) {
        String funStr = pair.first;
        String params = pair.second;
        String keySites[] = funStr.split(",");

        // Any other part count, such as a key with no comma, returns null.
        if (keySites.length != 2) {
            return null;
        }
        if (!Objects.equals(keySites[0], FUN_WEB_ON_PAGE_FINISHED)) {
            return null;
        }

        return RETURN_SUCCESS;
    }


}
