package com.kr.android.core.webview.jsbridge;

/**
 * js端响应后,返回值回调给sdk端的接口
 */

public interface BridgeHandler {

	/**
	 * js端响应后,返回值回调给sdk端的接口
	 * @param data
	 * @param function
	 */
	void handler(String data, OnBridgeCallback function);

}
