/*
 * Carries out the two PhoneCheckContract requests through KRLoginManager and maps each result onto
 * the view. Both methods send the request with the fixed value 3 and then move to the UI thread
 * before touching the view. The response code decides the outcome: 0 is success, and 41000 asks
 * the view to show the captcha, passing WHAT_SEND_SMS or WHAT_VERIFY_SMS so the view can tell
 * which request raised it. Any other code, a null result, a null code, or a transport error counts
 * as failure.
 */
package com.kr.android.channel.kuro.feature.phonecheck.presenter;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.channel.kuro.feature.phonecheck.PhoneCheckContract;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.model.main.BaseResult;

public class PhoneCheckPresenter implements PhoneCheckContract.Presenter {
	/**
	 * These two values are passed to showGeeCaptcha so the view knows whether the send request or
	 * the verify request asked for the captcha.
	 */
	public static final int WHAT_SEND_SMS = 1001;
	public static final int WHAT_VERIFY_SMS = 1002;
	private final PhoneCheckContract.View mView;
	/**
	 * Sent as the failure code when there is no usable server code, meaning a null result, a null
	 * code, or onError.
	 */
	private static final int ERROR_REQUEST = -1;

	public PhoneCheckPresenter(PhoneCheckContract.View view) {
		mView = view;
	}

	@Override
	public void sendVerifySMS(String mobile, String mobileArea, String sessionData) {
		KRLoginManager.getInstance().sendVerifySMS(3, mobile, mobileArea, sessionData,
				new KRCallback<BaseResult>() {
					@Override
					public void onSuccess(BaseResult result) {
						// The request callback may arrive off the main thread, so every call to
						// the view is posted to the UI thread.
						ThreadManager.getInstance().runOnUiThread(() -> {
							// The null checks must come before result.code == 0, because comparing
							// a null Integer would unbox it and throw.
							if (result == null || result.code == null) {
								// A response with no code is shown as a failure with an empty
								// message.
								mView.onSendVerifySMSFailed("");
								return;
							}
							if (result.code == 0) {
								mView.onSendVerifySMSSuccess(result.msg);
							} else if (result.code == 41000) {
								mView.showGeeCaptcha(WHAT_SEND_SMS);
							} else {
								mView.onSendVerifySMSFailed(result.msg);
							}
						});
					}

					@Override
					public void onError(String errorMsg) {
						ThreadManager.getInstance().runOnUiThread(() -> mView.onSendVerifySMSFailed(errorMsg));

					}
				});
	}

	@Override
	public void verifySMSCode(String smsCode, String mobileArea, String sessionData) {
		KRLoginManager.getInstance().verifySMSCode(3, smsCode, mobileArea, sessionData,
				new KRCallback<BaseResult>() {
					@Override
					public void onSuccess(BaseResult result) {
						ThreadManager.getInstance().runOnUiThread(() -> {
							// A null result or a null code fails with ERROR_REQUEST and an empty
							// message.
							if (result == null || result.code == null) {
								mView.onVerifySMSCodeFailed(ERROR_REQUEST, "");
								return;
							}

							if (result.code == 0) {
								mView.onVerifySMSCodeSuccess();
							} else if (result.code == 41000) {
								mView.showGeeCaptcha(WHAT_VERIFY_SMS);
							} else {
								// The server's own code is passed on here. For example, a response
								// of 40001 reaches the view as 40001, which keeps it distinct from
								// ERROR_REQUEST.
								mView.onVerifySMSCodeFailed(result.code, result.msg);
							}
						});
					}

					@Override
					public void onError(String errorMsg) {
						ThreadManager.getInstance().runOnUiThread(() -> mView.onVerifySMSCodeFailed(ERROR_REQUEST, errorMsg));
					}
				});
	}

}
