/*
 * Runs a phone check in a dialog: the user requests an SMS code for the stored phone number, types
 * it, and the dialog asks a presenter to verify it. The presenter reports back through the
 * on...Success/Failed methods and showGeeCaptcha. When a captcha is needed, the dialog registers
 * itself with GeeTestListenerManager, opens the captcha page, and repeats the interrupted request
 * with the captcha result once it passes. Success and failure reach the caller through the two
 * callback interfaces, and dismiss unregisters the captcha listener.
 */
package com.kr.android.channel.kuro.feature.phonecheck.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.CountDownTimerUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.base.view.EditTextWithDel;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.base.view.toast.ToastView;
import com.kr.android.channel.kuro.feature.phonecheck.PhoneCheckContract;
import com.kr.android.channel.kuro.feature.phonecheck.presenter.PhoneCheckPresenter;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.feature.geetest.GeeTestListenerManager;
import com.kr.android.core.feature.geetest.GeeTestSuccessResult;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.utils.FastClickChecker;
import com.kr.android.core.utils.ToastTipUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCheckDialog extends CommonDialog implements View.OnClickListener,
		PhoneCheckContract.View, GeeTestListenerManager.GeeTestListener {

	/**
	 * Codes must be exactly this many digits: initEdt caps input at it and onNextBtnClick rejects
	 * any other length.
	 */
	private static final int LENGTH_CODE = 4;
	private final String mPhone;
	private final String mAccessToken;
	/**
	 * Built in the constructor with this dialog as its view, so every request result comes back
	 * through the contract methods below.
	 */
	private final PhoneCheckContract.Presenter mPresenter;
	/**
	 * Cleared after it fires in onVerifySMSCodeSuccess, so a repeated success reply cannot call it
	 * twice.
	 */
	private PhoneCheckSuccessCallback mPhoneCheckSuccessCallback;
	private PhoneCheckFailedCallback mPhoneCheckFailedCallback;
	private View mBtnClose;
	private TextView mBtnGetCode;
	private View mBtnNext;
	private EditTextWithDel mEdtCode;

	public PhoneCheckDialog(Context context, String phone, String accessToken) {
		super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
		mPhone = phone;
		mAccessToken = accessToken;
		mPresenter = new PhoneCheckPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_phone_check");
	}

	@Override
	protected boolean shouldFixedXiaoMiUiException() {
		return true;
	}

	@Override
	protected void initView() {
		((TextView) findViewByIdRes("titleTv")).setText(ResourcesUtils.getString(getContext(), "kr_safe_check"));
		mBtnClose = findViewById(ResourcesUtils.getIdId(getContext(), "iv_close"));
		mBtnClose.setOnClickListener(this);
		mBtnGetCode = findViewById(ResourcesUtils.getIdId(getContext(), "kr_tv_get_code"));
		mBtnGetCode.setOnClickListener(this);
		mBtnNext = findViewById(ResourcesUtils.getIdId(getContext(), "kr_btn_next"));
		mBtnNext.setOnClickListener(this);
		TextView tipsTv = findViewById(ResourcesUtils.getIdId(getContext(), "kr_tv_phone_tips"));
		String hidePhone = TextUtils.maskPhone(mPhone);
		String tipsFormat = ResourcesUtils.getString(getContext(), "kr_send_code_to");
		// The masked number fills the placeholder of the localized "send code to" format string.
		tipsTv.setText(String.format(tipsFormat, hidePhone));
		initEdt();
	}

	private void initEdt() {
		mEdtCode = findViewById(ResourcesUtils.getIdId(getContext(), "edit_kr_code"));
		mEdtCode.setBackground(null);
		mEdtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		String codeHint = ResourcesUtils.getString(getContext(), "kr_hint_input_verify_code");
		mEdtCode.setHint(codeHint);
		// Only these digits can be typed, and with the number input type the field accepts nothing
		// but a numeric code of up to LENGTH_CODE characters.
		mEdtCode.setDigist("1234567890");
		mEdtCode.setMaxLength(LENGTH_CODE);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		if (v == mBtnClose) {
			onCloseBtnClick();
		} else if (v == mBtnGetCode) {
			onGetCodeBtnClick();
		} else if (v == mBtnNext) {
			onNextBtnClick();
		}
	}

	private void onCloseBtnClick() {
		// Closing counts as a failed check: the same message is shown as a tip and passed to the
		// failure callback after the dialog is dismissed.
		dismissLoading();
		String msg = ResourcesUtils.getString(getContext(), "kr_phone_check_failed");
		ToastTipUtils.showTips(msg);
		dismissDialog();
		if (mPhoneCheckFailedCallback != null) {
			mPhoneCheckFailedCallback.onCheckFailed(msg);
		}
	}

	private void onGetCodeBtnClick() {
		// Taps repeated within the checker's interval under this key are ignored, so one burst of
		// taps sends one SMS request.
		if (FastClickChecker.isFast("KEY_FETCH_PHONE_CODE")) {
			return;
		}
		showLoading();
		// The empty last argument means no captcha result yet; onGeeTestSuccess repeats this call
		// with one when the presenter asks for a captcha.
		mPresenter.sendVerifySMS(mPhone, mAccessToken, "");
	}

	private void onNextBtnClick() {
		String code = getEdtResult();
		// For example "123" or an empty field shows the invalid code tip and sends nothing; only a
		// four-digit entry such as "4821" reaches the presenter.
		if (android.text.TextUtils.isEmpty(code) || code.length() != LENGTH_CODE) {
			String msg = ResourcesUtils.getString(getContext(), "kr_input_valid_verify_code");
			ToastTipUtils.showTips(msg);
			return;
		}
		showLoading();
		mPresenter.verifySMSCode(code, mAccessToken, "");
	}

	public void setPhoneCheckSuccessCallback(
			PhoneCheckSuccessCallback phoneCheckSuccessCallback) {
		mPhoneCheckSuccessCallback = phoneCheckSuccessCallback;
	}

	public void setPhoneCheckFailedCallback(PhoneCheckFailedCallback phoneCheckFailedCallback) {
		mPhoneCheckFailedCallback = phoneCheckFailedCallback;
	}

	@Override
	public void onSendVerifySMSSuccess(String successMsg) {
		dismissLoading();
		ToastTipUtils.showTips(successMsg);
		// Starts a 60 second countdown on the get-code button, ticking once per second.
		new CountDownTimerUtils(mBtnGetCode, 60000L, 1000L).callStart();
	}

	@Override
	public void onSendVerifySMSFailed(String failedMsg) {
		onHandleFailed(failedMsg);
	}

	@Override
	public void showGeeCaptcha(int flag) {
		dismissLoading();
		// Registered before the captcha page opens so its result reaches onGeeTestSuccess or
		// onGeeTestFailure; dismiss removes the registration.
		GeeTestListenerManager.getInstance().registerListener(this);
		OpenKrWebViewUtil.openGeeTest(activity, flag);
	}

	private String getEdtResult() {
		String result = mEdtCode.getText();
		// Gives callers an empty string rather than null, so length checks in the click and
		// captcha handlers are safe to run.
		return android.text.TextUtils.isEmpty(result) ? "" : result;
	}

	@Override
	public void onVerifySMSCodeSuccess() {
		dismissLoading();
		if (mPhoneCheckSuccessCallback != null) {
			mPhoneCheckSuccessCallback.onCheckSuccess();
			// Set to null after the call, so a later success does not notify the caller again.
			mPhoneCheckSuccessCallback = null;
		}
		KRTracker.getInstance().track("safetyphone_checksucc");
		closeDialog();
	}

	@Override
	public void onVerifySMSCodeFailed(int errorCode, String failedMsg) {
		onHandleFailed(failedMsg);
		KRTracker.getInstance().track("safetyphone_checkfail", String.valueOf(errorCode), failedMsg);
	}

	private void onHandleFailed(String msg) {
		dismissLoading();
		// An empty server message falls back to the generic connection failed tip.
		if (android.text.TextUtils.isEmpty(msg)) {
			ToastTipUtils.showConnectionFailedTips();
		} else {
			ToastView.showShort(msg);
		}
	}

	@Override
	public void show() {
		KRTracker.getInstance().track("safety_show");
		super.show();
	}

	@Override
	public void onGeeTestSuccess(GeeTestSuccessResult geeTestValidateResult) {
		showLoading();
		// The flag passed to showGeeCaptcha comes back here and picks which request to repeat, now
		// carrying the captcha data.
		int flag = geeTestValidateResult.getWhat();
		String geeTestData = geeTestValidateResult.getResult();
		if (flag == 1001) {
			// 发送验证码
			mPresenter.sendVerifySMS(mPhone, mAccessToken, geeTestData);
		} else if (flag == 1002) {
			// 校验验证码
			String code = getEdtResult();
			// No verification request is sent when the code field is empty.
			if (android.text.TextUtils.isEmpty(code)) {
				return;
			}
			mPresenter.verifySMSCode(code, mAccessToken, geeTestData);
		}
		// Recorded for any flag that reaches this point, including values that trigger neither
		// request.
		TrackerHelper.slidecaptcha_pass(4);
	}

	@Override
	public void onGeeTestWebViewShow(int type) {
		TrackerHelper.slidecaptcha_show(4);
	}

	@Override
	public void onGeeTestFailure(int code, String msg) {
		String gameType = "";
		String errorInfo = "";
		// The failure message is read as JSON; its "code" and "msg" fields go to the tracker, and
		// a non-JSON or empty message leaves both values empty.
		if (!android.text.TextUtils.isEmpty(msg)) {
			try {
				JSONObject jsonObject = new JSONObject(msg);
				if (jsonObject.has("code")) {
					gameType = jsonObject.getString("code");
				}
				if (jsonObject.has("msg")) {
					errorInfo = jsonObject.getString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		TrackerHelper.slidecaptcha_show_fail(gameType, errorInfo);
	}


	@Override
	public void dismiss() {
		// Removes this dialog from the captcha listeners so a closed dialog gets no captcha
		// results.
		GeeTestListenerManager.getInstance().unregisterListener(this);
		super.dismiss();
	}

	public interface PhoneCheckSuccessCallback {
		void onCheckSuccess();
	}

	public interface PhoneCheckFailedCallback {
		void onCheckFailed(String msg);
	}
}
