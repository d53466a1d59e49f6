/*
 * Turns a JSON-style array string of ids into a String array and hands it to the
 * AnnouncementManager singleton, returning "SUCCESS".
 */
package com.kr.android.core.webview.chain;

import android.text.TextUtils;
import android.util.Pair;

import com.kr.android.core.manager.AnnouncementManager;
import com.kr.android.core.webview.chain.base.WebBaseChain;

public class NewUpdateAnnouncementFun extends WebBaseChain<Pair<String, String>, String> {
    public static final String FUN_WEB_UPDATE_ANNOUNCEMENT_CONTENT_WITH_REDIDS = "FUN_WEB_UPDATE_ANNOUNCEMENT_CONTENT_WITH_REDIDS";

    @Override
    protected String process(Pair<String, String> param) {
        String funName = param.first;
        String funParam = param.second;
        if (TextUtils.equals(funName, FUN_WEB_UPDATE_ANNOUNCEMENT_CONTENT_WITH_REDIDS)) {
            // Strips brackets and quotes by plain text replacement, e.g. ["a","b"] becomes a,b and
            // then {"a","b"}; "[]" yields one empty string, and a null parameter throws
            // NullPointerException.
            String newParam = funParam.replace("[", "").replace("]", "").replace("\"", "");
            String[] redIds = newParam.split(",");
            AnnouncementManager.getInstance().updateAnnouncementContentWithRedIds(redIds);
            // Ids containing commas, brackets or quotes would be split or altered by this
            // text-based parsing.
            return "SUCCESS";
        }
        return null;
    }
}
