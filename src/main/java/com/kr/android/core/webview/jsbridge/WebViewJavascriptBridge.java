/*
 * Sends data to the page, with an optional reply callback, or calls a named handler with
 * arguments.
 */
package com.kr.android.core.webview.jsbridge;

/**
 * 核心WebView  JavascriptBridge交互接口
 */

public interface WebViewJavascriptBridge {
	/**
	 * js不主动调用sdk
	 */
	void sendToWeb(String data);

	void sendToWeb(String data, OnBridgeCallback callBackFunction);

	void sendToWeb(String handlerName, Object... args);

}
