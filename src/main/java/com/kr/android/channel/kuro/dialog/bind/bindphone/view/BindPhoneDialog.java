/*
 * Dialog where the user enters a phone number, requests an SMS code and submits the code; the
 * actual binding is left to the BindPhoneCallback set by the caller. Tapping the fetch button
 * validates the number, shows loading and asks the presenter to send the SMS. The presenter
 * answers with success, which starts a 60-second countdown, with failure, which shows a toast, or
 * with a captcha request. On a captcha request the dialog registers itself as captcha listener,
 * and a passed captcha re-sends the SMS carrying the captcha result. The listener is removed in
 * dismiss.
 */
package com.kr.android.channel.kuro.dialog.bind.bindphone.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kr.android.base.tool.CountDownTimerUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.InputCheckUtils;
import com.kr.android.base.view.EditTextWithDel;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.base.view.toast.ToastView;
import com.kr.android.channel.kuro.dialog.bind.bindphone.BindPhoneContract;
import com.kr.android.channel.kuro.dialog.bind.bindphone.presenter.BindPhonePresenter;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.feature.geetest.GeeTestListenerManager;
import com.kr.android.core.feature.geetest.GeeTestSuccessResult;
import com.kr.android.core.utils.FastClickChecker;
import com.kr.android.core.utils.ToastTipUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneDialog extends CommonDialog implements View.OnClickListener, BindPhoneContract.View, GeeTestListenerManager.GeeTestListener {
    private View mBackView;
    private View mCloseView;
    private TextView mFetchVerifyCodeBtn;
    private EditTextWithDel mPhoneEdt;
    private EditTextWithDel mVerifyCodeEdt;
    private View mBindBtn;
    private BindPhoneCallback mBindPhoneCallback;
    /**
     * The presenter keeps a reference to this dialog and calls back into it with send results.
     */
    private final BindPhoneContract.Presenter mPresenter = new BindPhonePresenter(this);
    private boolean mCanSkip;
    /**
     * Verification codes must be exactly this many characters; the same value caps the code
     * field's length.
     */
    private static final int LENGTH_CODE = 4;
    private String mPhone;

    public BindPhoneDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }


    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_bind_phone");
    }

    @Override
    protected void initView() {
        //标题
        TextView titleTv = (TextView) findViewByIdRes("titleTv");
        titleTv.setText(ResourcesUtils.getString(getContext(), "kr_title_bind_phont"));
        //back view
        mBackView = findViewById(ResourcesUtils.getIdId(getContext(), "iv_goback"));
        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(this);
        //close view
        mCloseView = findViewById(ResourcesUtils.getIdId(getContext(), "iv_close"));
        // mCanSkip is read only here, so canSkip must be called before the view is initialised;
        // otherwise the close button stays hidden and only back remains.
        if (mCanSkip) {
            mCloseView.setOnClickListener(this);
        } else {
            mCloseView.setVisibility(View.INVISIBLE);
        }
        //fetch verify code
        mFetchVerifyCodeBtn = findViewById(ResourcesUtils.getIdId(getContext(), "kr_tv_get_code"));
        mFetchVerifyCodeBtn.setOnClickListener(this);
        //bind btn
        mBindBtn = findViewById(ResourcesUtils.getIdId(getContext(), "kr_btn_next"));
        mBindBtn.setOnClickListener(this);

        mPhoneEdt = findViewById(ResourcesUtils.getIdId(getContext(), "edit_kr_phone"));
        mPhoneEdt.setBackground(null);
        mPhoneEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        String phoneHint = ResourcesUtils.getString(getContext(), "kr_hint_input_phone");
        mPhoneEdt.setHint(phoneHint);
        mPhoneEdt.setDigist("1234567890");
        // Caps the phone field at 11 characters; the number's format is checked by isPhoneValid
        // when sending.
        mPhoneEdt.setMaxLength(11);

        mVerifyCodeEdt = findViewById(ResourcesUtils.getIdId(getContext(), "edit_kr_code"));
        mVerifyCodeEdt.setBackground(null);
        mVerifyCodeEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        String verifyCodeHint = ResourcesUtils.getString(getContext(), "kr_gift_realname_code_hint");
        mVerifyCodeEdt.setHint(verifyCodeHint);
        mVerifyCodeEdt.setDigist("1234567890");
        mVerifyCodeEdt.setMaxLength(LENGTH_CODE);
    }

    @Override
    protected void initData() {
        TrackerHelper.bindPhone();
    }

    @Override
    public void onClick(View view) {
        if (view == mBackView) {
            onBackClick();
        } else if (view == mCloseView) {
            onCloseClick();
        } else if (view == mFetchVerifyCodeBtn) {
            // A manual tap sends without captcha data; the captcha path calls triggerSendSMS again
            // with its result.
            triggerSendSMS("");
        } else if (view == mBindBtn) {
            onBindClick();
        }
    }

    /**
     * close
     */
    private void onCloseClick() {
        closeDialog();
        if (mBindPhoneCallback != null) {
            mBindPhoneCallback.onSkip();
        }
    }

    /**
     * back click
     */
    private void onBackClick() {
        dismissDialog();
        if (mBindPhoneCallback != null) {
            mBindPhoneCallback.onBackClick();
        }
    }

    /**
     * bind
     */
    private void onBindClick() {
        String verifyCode = mVerifyCodeEdt.getText();
        // Example: "123" or "12345" is rejected with a tip, and only a 4-character code reaches
        // the callback.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != LENGTH_CODE) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_input_valid_verify_code"));
            return;
        }
        // 点击绑定埋点
        TrackerHelper.bindPhoneClick();
        if (mBindPhoneCallback != null) {
            // mPhone is the number captured at the last send attempt, not the field's current
            // text, and is null if no send was tried.
            mBindPhoneCallback.onBindClick(mPhone, verifyCode);
        }
    }

    /**
     * 触发发送短信
     *
     * @param result verify result
     */
    private void triggerSendSMS(String result) {
        // Repeat taps that FastClickChecker flags under this key are dropped before any loading is
        // shown.
        if (FastClickChecker.isFast("KEY_FETCH_PHONE_CODE")) {
            return;
        }

        showLoading();

        // Captured here and reused by onBindClick as the number to bind.
        mPhone = mPhoneEdt.getText();
        if (!isPhoneValid(mPhone)) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_input_valid_phone"));
            // Loading was shown before validation, so it must be dismissed on this early return.
            dismissLoading();
            return;
        }

        mPresenter.sendVerifySMS(mPhone, result);
    }

    /**
     * 检查手机号合法性
     *
     * @param phone phone number
     */
    private boolean isPhoneValid(String phone) {
        // validPhone returns a pair whose first element is the Boolean verdict.
        return (Boolean) InputCheckUtils.validPhone(phone).first;
    }

    /**
     * Returns an empty string for a null or empty Editable, otherwise the text.
     */
    private String getEdtResult(EditText edt) {
        Editable editable = edt.getText();
        if (editable == null) return "";
        String content = editable.toString();
        if (TextUtils.isEmpty(content)) return "";

        return content;
    }

    @Override
    public void onSendVerifySMSSuccess(String msg) {
        dismissLoading();
        ToastTipUtils.showTips(msg);
        // 60000 ms with 1000 ms ticks gives a 60-second, 60-tick countdown on the fetch button.
        new CountDownTimerUtils(mFetchVerifyCodeBtn, 60000L, 1000L).callStart();
    }

    @Override
    public void onSendVerifySMSFailed(String msg, boolean showMsg) {
        onHandleFailed(msg, showMsg);
    }

    @Override
    public void showGeeCaptcha(int what) {
        dismissLoading();

        // Registers before opening the captcha page so its result reaches onGeeTestSuccess;
        // dismiss removes the registration.
        GeeTestListenerManager.getInstance().registerListener(this);
        OpenKrWebViewUtil.openGeeTest(activity, what);
    }

    private void onHandleFailed(String msg, boolean showMsg) {
        dismissLoading();
        // showMsg is true only for service errors; an empty message or any other error shows the
        // generic connection-failed tip.
        if (showMsg && !TextUtils.isEmpty(msg)) {
            ToastView.showShort(msg);
        } else {
            ToastTipUtils.showConnectionFailedTips();
        }
    }

    public void canSkip(boolean canSkip) {
        mCanSkip = canSkip;
    }

    public interface BindPhoneCallback {
        void onBindClick(String phone, String verifyCode);

        void onBackClick();

        void onSkip();
    }

    public void setBindPhoneCallback(BindPhoneCallback callback) {
        mBindPhoneCallback = callback;
    }

    // Gee验证码验证成功, 触发发送短信
    @Override
    public void onGeeTestSuccess(GeeTestSuccessResult data) {
        // Only results tagged with the SMS request code trigger a resend, while the pass is
        // tracked for every result.
        if (data.getWhat() == BindPhonePresenter.WHAT_SEND_SMS) {
            triggerSendSMS(data.getResult());
        }

        TrackerHelper.slidecaptcha_pass(5);
    }

    @Override
    public void onGeeTestWebViewShow(int what) {
        TrackerHelper.slidecaptcha_show(5);
    }

    @Override
    public void onGeeTestFailure(int code, String msg) {
        String errorCode = "";
        String errorMsg = "";
        // The failure message is parsed as JSON for code and msg; when it is empty, not JSON, or
        // lacks a key, the missing values stay empty strings.
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject failObj = new JSONObject(msg);
                errorCode = failObj.has("code") ? failObj.getString("code") : "";
                errorMsg = failObj.has("msg") ? failObj.getString("msg") : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        TrackerHelper.slidecaptcha_show_fail(errorCode, errorMsg);
    }

    @Override
    public void dismiss() {
        //取消监听
        GeeTestListenerManager.getInstance().unregisterListener(this);
        super.dismiss();
    }

    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }
}
