package com.kr.android.core.webview.jsbridge;

/**
 * 默认回调
 *
 */

public class DefaultHandler implements BridgeHandler{

	/**
 	 * js端响应后,返回值回调给sdk端的接口的默认实现
	 * @param data
	 * @param callBackFunction
	 */
	@Override
	public void handler(String data, OnBridgeCallback callBackFunction) {

	}

}
