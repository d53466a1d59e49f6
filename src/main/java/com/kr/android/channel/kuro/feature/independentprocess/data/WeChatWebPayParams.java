/*
 * Holds the pay URL for a WeChat web payment as a plain mutable bean.
 */
package com.kr.android.channel.kuro.feature.independentprocess.data;

public class WeChatWebPayParams {
	private String mPayUrl;

	public String getPayUrl() {
		return mPayUrl;
	}

	public void setPayUrl(String payUrl) {
		mPayUrl = payUrl;
	}
}
