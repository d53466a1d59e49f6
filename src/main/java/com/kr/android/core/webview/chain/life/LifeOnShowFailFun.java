/*
 * Reports web page load failures to the tracker for "FUN_WEB_SHOW_FAIL,<type>" keys. It parses
 * params as JSON into a WebResult to get the error code and message. Each known type maps to a
 * fixed page code, and unknown types report nothing. A matching key returns SUCCESS whatever the
 * type; other keys return null.
 */
package com.kr.android.core.webview.chain.life;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.kr.android.core.model.WebResult;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.webview.chain.base.WebBaseChain;

import java.util.Objects;

/**
 * webview 生命周期 podShowFail
 */

public class LifeOnShowFailFun extends WebBaseChain<Pair<String, String>, String> {

    public static final String FUN_WEB_SHOW_FAIL = "FUN_WEB_SHOW_FAIL";

    @Override
    protected String process(Pair<String, String> pair) {
        String funStr = pair.first;
        String params = pair.second;
        String keySites[] = funStr.split(",");

        if (keySites.length != 2) {
            return null;
        }
        if (!Objects.equals(keySites[0], FUN_WEB_SHOW_FAIL)) {
            return null;
        }
        // NORMAL and SDK_NORMAL share page code "6"; for example,
        // "FUN_WEB_SHOW_FAIL,INTENT_TYPE_AGREEMENT" reports code "4".
        if (Objects.equals(keySites[1], "INTENT_TYPE_NORMAL")
                || Objects.equals(keySites[1], "INTENT_TYPE_SDK_NORMAL")) {
            // Any exception thrown while parsing or reading the result is caught and logged by
            // BaseChain.start, which then offers the input to the next node.
            WebResult result = JSON.parseObject(params, WebResult.class);
            //1：公告失败， 2：个人中心失败, 4：用户协议失败, 6：自定义页面失败, 7：获取账号信息失败(点击加载账号信息页失败),8：注销账号打开失败
            CoreTrackerHelper.gameOpenInternalWebViewFail("6", String.valueOf(result.getErrorCode()), result.getMsg());
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_ANNOUNCEMENT")) {
            WebResult result = JSON.parseObject(params, WebResult.class);
            CoreTrackerHelper.gameOpenInternalWebViewFail("1", String.valueOf(result.getErrorCode()), result.getMsg());
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_PERSONAL")) {
            WebResult result = JSON.parseObject(params, WebResult.class);
            CoreTrackerHelper.gameOpenInternalWebViewFail("2", String.valueOf(result.getErrorCode()), result.getMsg());
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_AGREEMENT")) {
            WebResult result = JSON.parseObject(params, WebResult.class);
            CoreTrackerHelper.gameOpenInternalWebViewFail("4", String.valueOf(result.getErrorCode()), result.getMsg());
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_LOGOFF")) {
            // These page codes match the ones LifeOnShowSuccessFun reports for the same types.
            WebResult result = JSON.parseObject(params, WebResult.class);
            CoreTrackerHelper.gameOpenInternalWebViewFail("8", String.valueOf(result.getErrorCode()), result.getMsg());
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_PERSON_INFO")) {
            WebResult result = JSON.parseObject(params, WebResult.class);
            CoreTrackerHelper.gameOpenInternalWebViewFail("7", String.valueOf(result.getErrorCode()), result.getMsg());
        }
        // Also returned when the type matched no branch, so the chain stops here for any show-fail
        // key.
        return RETURN_SUCCESS;
    }

}
