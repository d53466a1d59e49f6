/*
 * Implements the AIDL call entry point by wrapping each incoming function name and parameter into
 * a Pair and running it through a chain of fourteen handler objects built once per binder
 * instance. Each handler compares the name against its own constant and acts only on a match. Any
 * Throwable raised while the chain runs is logged with its stack trace and reported to the caller
 * as "FAIL" instead of propagating across the binder.
 */
package com.kr.android.core.webview.aidl;

import android.util.Log;
import android.util.Pair;

import com.kr.android.core.IWebAidlInterface;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.webview.chain.BindAccountFun;
import com.kr.android.core.webview.chain.CancellationCompleteFun;
import com.kr.android.core.webview.chain.EnterCancelPageSuccessFun;
import com.kr.android.core.webview.chain.GeeTestFailureFun;
import com.kr.android.core.webview.chain.GeeTestSuccessFun;
import com.kr.android.core.webview.chain.GeeTestWebViewShowFun;
import com.kr.android.core.webview.chain.NewUpdateAnnouncementFun;
import com.kr.android.core.webview.chain.WebHeartFun;
import com.kr.android.core.webview.chain.WebLogoutFun;
import com.kr.android.core.webview.chain.base.BaseChain;
import com.kr.android.core.webview.chain.base.Chain;
import com.kr.android.core.webview.chain.life.LifeOnDismissFun;
import com.kr.android.core.webview.chain.life.LifeOnLoadUrlFun;
import com.kr.android.core.webview.chain.life.LifeOnPageFinishedFun;
import com.kr.android.core.webview.chain.life.LifeOnShowFailFun;
import com.kr.android.core.webview.chain.life.LifeOnShowSuccessFun;

public class WebViewBinder extends IWebAidlInterface.Stub {
    public static String TAG = "WebViewBinder";

    /**
     * Handlers are passed to Chain.chain in this fixed order; the raw cast assumes the returned
     * object is a BaseChain, so a different return type would fail with a ClassCastException when
     * the binder is constructed.
     */
    private final BaseChain<Pair<String, String>, String> chain = (BaseChain) Chain.chain(new LifeOnLoadUrlFun(), new LifeOnDismissFun(), new LifeOnPageFinishedFun(), new LifeOnShowFailFun()
            , new LifeOnShowSuccessFun(), new NewUpdateAnnouncementFun()  , new WebLogoutFun(), new BindAccountFun(), new WebHeartFun(), new EnterCancelPageSuccessFun()
    , new CancellationCompleteFun(), new GeeTestSuccessFun(), new GeeTestWebViewShowFun(), new GeeTestFailureFun());

    @Override
    public String callFunction(String funName, String param) {
        String result = null;
        try {
            // The name goes in Pair.first and the parameter in Pair.second, which is the layout
            // every handler reads.
            result = chain.start(new Pair<>(funName, param));
        } catch (Throwable t) {
            CpLogger.e(TAG, Log.getStackTraceString(t));
            // Reached, for example, when a handler gets malformed JSON or a null parameter it
            // dereferences; the caller then sees "FAIL" rather than a remote exception.
            result = "FAIL";
        }
        return result;
    }

}
