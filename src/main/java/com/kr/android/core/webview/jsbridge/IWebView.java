/*
 * Web view contract: load a URL and supply its Context.
 */
package com.kr.android.core.webview.jsbridge;

import android.content.Context;

/***
 * webview 接口
 */
public interface IWebView {
    void loadUrl(String url);

    Context getContext();
}
