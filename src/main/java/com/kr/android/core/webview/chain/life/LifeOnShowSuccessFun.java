/*
 * Reports successful web page loads to the tracker for "FUN_WEB_SHOW_SUCCESS,<type>" keys, using
 * the same page codes as the failure handler. Matching keys return SUCCESS, except announcements,
 * whose result comes from AnnouncementManager. Other keys return null so later nodes get them.
 */
package com.kr.android.core.webview.chain.life;

import android.util.Pair;

import com.kr.android.core.manager.AnnouncementManager;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.webview.chain.base.WebBaseChain;

import java.util.Objects;

/**
 * webview 生命周期 podShowSuccess
 */

public class LifeOnShowSuccessFun extends WebBaseChain<Pair<String, String>, String> {

    public static final String FUN_WEB_SHOW_SUCCESS = "FUN_WEB_SHOW_SUCCESS";

    @Override
    protected String process(Pair<String, String> pair) {
        String funStr = pair.first;
        String params = pair.second;
        String keySites[] = funStr.split(",");

        if (keySites.length != 2) {
            return null;
        }
        if (!Objects.equals(keySites[0], FUN_WEB_SHOW_SUCCESS)) {
            return null;
        }

        if (Objects.equals(keySites[1], "INTENT_TYPE_NORMAL")
                || Objects.equals(keySites[1], "INTENT_TYPE_SDK_NORMAL")) {
            //1：公告， 2：个人中心, 4：用户协议, 6：自定义页面, 7：获取账号信息(点击加载账号信息页),8：注销账号
            CoreTrackerHelper.gameOpenInternalWebViewSucc("6");
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_ANNOUNCEMENT")) {
            CoreTrackerHelper.gameOpenInternalWebViewSucc("1");
            // If webOnPageShowSuccess returns null, start treats the event as unhandled and
            // forwards it to the next node, after the tracker call has already run.
            return AnnouncementManager.getInstance().webOnPageShowSuccess();
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_PERSONAL")) {
            CoreTrackerHelper.gameOpenInternalWebViewSucc("2");
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_AGREEMENT")) {
            CoreTrackerHelper.gameOpenInternalWebViewSucc("4");
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_LOGOFF")) {
            CoreTrackerHelper.gameOpenInternalWebViewSucc("8");
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_PERSON_INFO")) {
            CoreTrackerHelper.gameOpenInternalWebViewSucc("7");
        }
        // Reached for every non-announcement type, including unmatched ones, which are still
        // claimed.
        return RETURN_SUCCESS;
    }


}
