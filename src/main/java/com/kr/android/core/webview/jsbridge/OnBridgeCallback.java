package com.kr.android.core.webview.jsbridge;

/**
 * sdk端调用js端后,返回值回调的接口
 */
public interface OnBridgeCallback {

	/**
	 * sdk端调用js端后,返回值回调的接口
	 */
	void onCallBack(String data);

}
