/*
 * Answers the web bind-account request with a plain status string after two checks, without
 * performing a bind itself.
 */
package com.kr.android.core.webview.chain;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.kr.android.core.manager.KRManager;
import com.kr.android.core.webview.chain.base.WebBaseChain;

public class BindAccountFun extends WebBaseChain<Pair<String, String>, String> {
    public static final String FUN_WEB_BIND_ACCOUNT = "FUN_WEB_BIND_ACCOUNT";

    @Override
    protected String process(Pair<String, String> param) {
        String funName = param.first;
        String bindType = param.second;
        if (TextUtils.equals(funName, FUN_WEB_BIND_ACCOUNT)) {
            // An empty or null bind type fails before the game activity is looked up.
            if(TextUtils.isEmpty(bindType)){
                return "FAIL";
            }
            Activity gameActivity = KRManager.getInstance().getGameActivity();
            if(gameActivity == null){
                return "FAIL";
            }
            // "SUCCESS" here means only that a bind type was given and a game activity is
            // currently present.
            return "SUCCESS";
        }
        // A null return marks any name other than FUN_WEB_BIND_ACCOUNT as not handled here.
        return null;
    }
}
