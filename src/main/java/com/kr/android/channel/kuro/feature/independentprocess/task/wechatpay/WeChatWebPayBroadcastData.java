/*
 * Carries the message that the WeChat web pay activity broadcasts to its receiver. It is
 * Serializable so that it can be put into an Intent extra, and the nested Error can be serialized
 * as well. A type of 101 tells the receiver to show WeChat, and a type of 102 reports a failure.
 */
package com.kr.android.channel.kuro.feature.independentprocess.task.wechatpay;

import java.io.Serializable;

/**
 * 独立进程微信支付web Activity的广播数据
 */
public class WeChatWebPayBroadcastData implements Serializable {
	/**
	 * 显示微信支付界面
	 */
	public static final int TYPE_SHOW_WECHAT = 101;
	/**
	 * 加载出错，独立进程微信支付web Activity已关闭，显示出错提示
	 */
	public static final int TYPE_ERROR = 102;

	private int mType;

	/**
	 * This is set only on TYPE_ERROR messages, holding the code and text from sendErrorBroadcast.
	 * It stays null on TYPE_SHOW_WECHAT messages.
	 */
	private Error mError;

	public WeChatWebPayBroadcastData(int type) {
		mType = type;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		mType = type;
	}

	public Error getError() {
		return mError;
	}

	public void setError(Error error) {
		mError = error;
	}

	public static class Error implements Serializable {
		private final String mCode;
		private final String mMsg;

		public Error(String code, String msg) {
			mCode = code;
			mMsg = msg;
		}

		public String getCode() {
			return mCode;
		}

		public String getMsg() {
			return mMsg;
		}
	}
}
