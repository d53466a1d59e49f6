/*
 * Turns WECHAT_WEB_PAY broadcasts back into callback calls. onReceive reads the
 * WeChatWebPayBroadcastData stored under EXT_DATA. TYPE_SHOW_WECHAT calls onCallShowWeChat, and
 * TYPE_ERROR calls onError with the attached Error. Nothing is delivered unless the receiver was
 * built as enabled and a callback has been set.
 */
package com.kr.android.channel.kuro.feature.independentprocess.task.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kr.android.common.route.KRLogger;

/**
 * 独立进程微信支付web Activity的广播接收器
 *
 * @see WeChatWebPayBroadcastData
 */
public class WeChatWebPayReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.kr.WECHAT_WEB_PAY"; // action

	public static final String EXT_DATA = "EXT_DATA"; // 广播数据的Key

	private ErrorCallback mErrorCallback;

	/**
	 * The no-argument constructor leaves this false, so that instance drops every broadcast.
	 */
	private boolean mEnable = false;  // 是否启用

	public WeChatWebPayReceiver() {
	}

	public WeChatWebPayReceiver(boolean enable) {
		mEnable = enable;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!mEnable) return;

		try {
			// A missing extra or one of another type throws here. The catch below logs it and
			// nothing reaches the callback. Types other than 101 and 102 are skipped without
			// notice.
			WeChatWebPayBroadcastData broadcastData = (WeChatWebPayBroadcastData) intent.getSerializableExtra(EXT_DATA);
			switch (broadcastData.getType()) {
				case WeChatWebPayBroadcastData.TYPE_SHOW_WECHAT:
					if (mErrorCallback != null) mErrorCallback.onCallShowWeChat();
					break;

				case WeChatWebPayBroadcastData.TYPE_ERROR:
					if (mErrorCallback != null) mErrorCallback.onError(broadcastData.getError());
					break;
			}
		} catch (Exception e) {
			KRLogger.getInstance().e(e);
		}
	}

	public void setCallback(ErrorCallback callback) {
		mErrorCallback = callback;
	}

	public interface ErrorCallback {
		void onError(WeChatWebPayBroadcastData.Error error);

		void onCallShowWeChat();
	}
}
