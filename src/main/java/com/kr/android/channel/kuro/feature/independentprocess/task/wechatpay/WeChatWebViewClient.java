/*
 * Watches the WeChat web pay page in its own process and reports the outcome to
 * WeChatWebPayReceiver by broadcast. The caller sets the pay URL and the context and starts the
 * timeout. Each page event adds an entry to a running step log. The first URL that does not start
 * with "http" is handed to the system as an ACTION_VIEW intent. That sends TYPE_SHOW_WECHAT, or
 * TYPE_ERROR with code 9002 on failure, and then closes the activity. Loading errors for the pay
 * URL itself also send TYPE_ERROR. Every broadcast cancels the timer; if the timer fires first, it
 * sends code 9001 with the step log and closes the activity.
 */
package com.kr.android.channel.kuro.feature.independentprocess.task.wechatpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.core.utils.CpLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 微信Web支付的WebView客户端
 */
public class WeChatWebViewClient extends WebViewClient {
	private static final String TAG = "WeChatWebViewClient";
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The timeout is 15000 ms, which is 15 seconds after startTimeoutChecker is called.
	 */
	private static final long TIMEOUT_WECHAT_WEB_PAY = 15000L;
	private String mWeChatPayUrl;  // 服务器返回的微信支付url
	private Context mContext;  // 配合{@link #finishActivity(Context)}，关闭独立进程的微信支付web Activity
	private String mStepMsg = "";  // 步骤信息

	public WeChatWebViewClient() {
	}

	/**
	 * 启动超时检测
	 */
	public void startTimeoutChecker() {
		mMainHandler.postDelayed(mTimeoutRunnable, TIMEOUT_WECHAT_WEB_PAY);
	}

	/**
	 * 停止超时检测
	 */
	private void stopTimeoutChecker() {
		mMainHandler.removeCallbacks(mTimeoutRunnable);
	}

	/**
	 * If setContext was never called, this does nothing when it fires. In that case no error is
	 * sent and the activity stays open.
	 */
	private final Runnable mTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// 未拉起微信支付界面，认为失败
			if (mContext == null) return;
			sendErrorBroadcast(mContext, "9001", "trigger timeout." + mStepMsg);
			finishActivity(mContext);
		}
	};

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		appendStepMsg("shouldOverrideUrlLoading:" + url);
		// Only scheme URLs go to the system. Any URL starting with "http", which includes "https",
		// is left to the WebView.
		if (!url.startsWith("http") && !url.startsWith("https")) {
			Context context = view.getContext();
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				// The TYPE_SHOW_WECHAT broadcast is sent only after startActivity returns without
				// throwing. If no app handles the scheme, the catch sends 9002 with the exception
				// message instead.
				sendShowWeChatBroadcast(context);
				appendStepMsg("startActivity called");
			} catch (Exception e) {
				String msg = e.getMessage();
				appendStepMsg("Exception:" + msg);
				CpLogger.e(TAG, msg);
				sendErrorBroadcast(context, "9002", msg);
			} finally {
				// The activity is closed on both success and failure. Returning true stops the
				// WebView from trying to load the scheme URL itself.
				finishActivity(context);
			}
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	/**
	 * 关闭独立进程的微信支付web Activity
	 */
	private void finishActivity(Context context) {
		appendStepMsg("finishActivity");
		Activity activity = ContextUtils.getActivityFromContext(context);
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		appendStepMsg("onPageStarted:" + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		appendStepMsg("onPageFinished:" + url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		String msg = description + " " + failingUrl;
		// Failures on other resources, such as images or scripts, are only written to the step
		// log. They send nothing and leave the timer running.
		if (isLoadPayUrlFailed(failingUrl)) {
			sendErrorBroadcast(view.getContext(), String.valueOf(errorCode), msg);
		}
		appendStepMsg("onReceivedError:" + msg);
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
		// The HTTP status code becomes the error code. For example, a 404 on the pay URL is sent
		// as code "404".
		Uri uri = request.getUrl();
		if (uri != null) {
			String url = uri.toString();
			String msg = response.getReasonPhrase() + " " + url;
			if (isLoadPayUrlFailed(url)) {
				sendErrorBroadcast(view.getContext(), String.valueOf(response.getStatusCode()), msg);
			}
			appendStepMsg("onReceivedHttpError:" + msg);
		} else {
			appendStepMsg("onReceivedHttpError:uri is null.");
		}
	}

	/**
	 * Both broadcast helpers cancel the timer, so at most one 9001 can follow, and only if neither
	 * helper ran first.
	 */
	private void sendShowWeChatBroadcast(Context context) {
		appendStepMsg("sendShowWeChatBroadcast");
		WeChatWebPayBroadcastData broadcastData = new WeChatWebPayBroadcastData(WeChatWebPayBroadcastData.TYPE_SHOW_WECHAT);
		Intent broadcastIntent = new Intent(WeChatWebPayReceiver.ACTION);
		broadcastIntent.putExtra(WeChatWebPayReceiver.EXT_DATA, broadcastData);
		context.sendBroadcast(broadcastIntent);
		stopTimeoutChecker();
	}

	private void sendErrorBroadcast(Context context, String code, String msg) {
		appendStepMsg("sendErrorBroadcast, code:" + code + " msg:" + msg);
		WeChatWebPayBroadcastData broadcastData = new WeChatWebPayBroadcastData(WeChatWebPayBroadcastData.TYPE_ERROR);
		broadcastData.setError(new WeChatWebPayBroadcastData.Error(code, msg));
		Intent broadcastIntent = new Intent(WeChatWebPayReceiver.ACTION);
		broadcastIntent.putExtra(WeChatWebPayReceiver.EXT_DATA, broadcastData);
		context.sendBroadcast(broadcastIntent);
		stopTimeoutChecker();
	}

	/**
	 * Matches both the raw URL and its UTF-8 decoded form against the pay URL. For example, a
	 * failing "a%3Db" decodes to "a=b", so it still matches a stored "a=b".
	 */
	private boolean isLoadPayUrlFailed(String failUrl) {
		String failUrlEncode = "";
		try {
			failUrlEncode = URLDecoder.decode(failUrl, "UTF-8");
		} catch (UnsupportedEncodingException ignore) {
		}
		return TextUtils.equals(failUrl, mWeChatPayUrl) || TextUtils.equals(failUrlEncode, mWeChatPayUrl);
	}

	public void setWeChatPayUrl(String weChatPayUrl) {
		mWeChatPayUrl = weChatPayUrl;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	/**
	 * 添加步骤信息，用于向CP发送错误消息时说明执行的步骤
	 */
	private void appendStepMsg(String msg) {
		// Entries are joined with "; ". For example, "onPageStarted:u" followed by
		// "onPageFinished:u" gives "onPageStarted:u; onPageFinished:u". The log is never cleared,
		// so the 9001 message shows every step taken so far.
		if (!TextUtils.isEmpty(mStepMsg)) {
			mStepMsg = mStepMsg + "; ";
		}
		mStepMsg += msg;
	}
}
