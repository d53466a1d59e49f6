package com.kr.android.channel.kuro.feature.independentprocess.data;

/**
 * Holds the TapTap app id handed to the independent process that runs the TapTap login.
 */
public class TapTapInitParams {
	/**
	 * Null until setAppId is called; no check is made here.
	 */
	private String mAppId;

	public String getAppId() {
		return mAppId;
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}
}
