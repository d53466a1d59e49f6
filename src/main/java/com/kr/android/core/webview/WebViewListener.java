/*
 * Callback notified when a web view finishes loading a page.
 */
package com.kr.android.core.webview;

public interface WebViewListener {

    void onPageFinished(String url);
}
