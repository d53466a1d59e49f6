/*
 * Runs the WeChat H5 pay step inside the independent process. execute parses the JSON parameters
 * for the pay URL. Without a URL it broadcasts a WeChatWebPayBroadcastData of the error type, with
 * code "9000", to the cashier's receiver and finishes the activity. Otherwise it makes the
 * activity's content a WebView with JavaScript and DOM storage turned on. That WebView's
 * WeChatWebViewClient holds the activity and the URL, and its timeout check is started before the
 * page loads.
 */
package com.kr.android.channel.kuro.feature.independentprocess.task.wechatpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.kr.android.channel.kuro.feature.independentprocess.BaseIndependentTask;
import com.kr.android.channel.kuro.feature.independentprocess.data.WeChatWebPayParams;
import com.kr.android.common.route.KRLogger;

/**
 * Runs in the independent process: loads the WeChat H5 pay page in a WebView whose client opens
 * WeChat and reports back to the cashier by broadcast (WeChatWebPayReceiver).
 */
public class WeChatWebPayTask implements BaseIndependentTask {
	private final Activity mActivity;

	public WeChatWebPayTask(Activity activity) {
		mActivity = activity;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void execute(String data) {
		String payUrl = null;
		// Bad JSON is logged and treated as a missing URL, which takes the error broadcast below.
		try {
			WeChatWebPayParams params = JSON.parseObject(data, WeChatWebPayParams.class);
			payUrl = params == null ? null : params.getPayUrl();
		} catch (Exception e) {
			KRLogger.getInstance().e(e);
		}
		if (TextUtils.isEmpty(payUrl)) {
			WeChatWebPayBroadcastData broadcastData = new WeChatWebPayBroadcastData(WeChatWebPayBroadcastData.TYPE_ERROR);
			broadcastData.setError(new WeChatWebPayBroadcastData.Error("9000", "pay url is empty"));
			Intent intent = new Intent(WeChatWebPayReceiver.ACTION);
			intent.putExtra(WeChatWebPayReceiver.EXT_DATA, broadcastData);
			// The intent's action is the one WeChatWebPay registered for, so its ErrorCallback
			// receives this error.
			mActivity.sendBroadcast(intent);
			// Finishing ends the task, since there is no page to show.
			mActivity.finish();
			return;
		}

		// The WebView is created on the activity and becomes its whole content before the URL is
		// loaded.
		WebView webView = new WebView(mActivity);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		WeChatWebViewClient client = new WeChatWebViewClient();
		client.setContext(mActivity);
		client.setWeChatPayUrl(payUrl);
		webView.setWebViewClient(client);
		mActivity.setContentView(webView);
		client.startTimeoutChecker();
		webView.loadUrl(payUrl);
	}
}
