/*
 * Handles login with a phone number and an SMS code, and offers the other login ways. initView
 * wires the buttons and limits both fields to digits: 11 for the phone and LENGTH_CODE for the
 * code. It also shows the account, WeChat, QQ and TapTap entries according to the init result's
 * thirdLogin settings. The get-code button calls sendSms; a 41000 answer makes this dialog
 * register for captcha results and open the captcha page, and onGeeTestSuccess then calls sendSms
 * again with the captcha data. dismiss unregisters the dialog from captcha results.
 * bindLoginProtocols is shared with the account login dialog.
 */
package com.kr.android.channel.kuro.dialog.account;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.CountDownTimerUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.InputCheckUtils;
import com.kr.android.base.view.EditTextWithDel;
import com.kr.android.base.view.KrCheckBox;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.InitResult;
import com.kr.android.channel.kuro.third.login.ThirdChannel;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.feature.geetest.GeeTestListenerManager;
import com.kr.android.core.feature.geetest.GeeTestSuccessResult;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.utils.FastClickChecker;
import com.kr.android.core.utils.ToastTipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Login with a phone number and an SMS code; also the entry to account login and to the
 * third-party logins the init result enables.
 */
public class PhoneLoginDialog extends CommonDialog implements View.OnClickListener,
        GeeTestListenerManager.GeeTestListener {
    /**
     * Required length of the SMS code and also the code field's max length, so a fully typed code
     * passes the exact-length check in onLoginClick.
     */
    private static final int LENGTH_CODE = 4;
    /**
     * Request code passed to the captcha page and matched in onGeeTestSuccess, so captcha results
     * for other requests are ignored here.
     */
    private static final int WHAT_SEND_SMS = 3001;

    private EditTextWithDel edit_kr_phone;
    private EditTextWithDel edit_kr_code;
    private TextView kr_tv_get_code;
    private KrCheckBox protocolCheckBox;
    private int iv_goback_id, iv_close_id, kr_tv_get_code_id, btn_login_id, tv_account_login_id;
    private int iv_login_wechat_id, iv_login_qq_id, iv_login_taptap_id;

    public PhoneLoginDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
        setTAG(Constants.ViewType.V_PHONE_LOGIN);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_login_phone");
    }

    @Override
    protected void initView() {
        // Back returns to the dialog this one was opened from (the saved accounts, say).
        iv_goback_id = listen("iv_goback");
        // The back button is shown only when DialogStack reports a dialog to return to; otherwise
        // it is gone.
        findViewById(iv_goback_id).setVisibility(DialogStack.canGoBack(this) ? View.VISIBLE : View.GONE);
        iv_close_id = listen("iv_close");
        kr_tv_get_code_id = listen("kr_tv_get_code");
        btn_login_id = listen("btn_login");
        // Kept as a field because the countdown started after a sent SMS runs on this view.
        kr_tv_get_code = findViewById(kr_tv_get_code_id);

        edit_kr_phone = findViewByIdRes("edit_kr_phone");
        edit_kr_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_kr_phone.setHint(ResourcesUtils.getString(getContext(), "kr_hint_input_phone"));
        edit_kr_phone.setDigist("1234567890");
        edit_kr_phone.setMaxLength(11);
        edit_kr_code = findViewByIdRes("edit_kr_code");
        edit_kr_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_kr_code.setHint(ResourcesUtils.getString(getContext(), "kr_hint_input_verify_code"));
        edit_kr_code.setDigist("1234567890");
        edit_kr_code.setMaxLength(LENGTH_CODE);

        protocolCheckBox = findViewByIdRes("protocolCheckBox");
        bindLoginProtocols(protocolCheckBox);

        // Other login ways, as the init result enables them.
        InitResult initResult = KRSdkManager.getInstance().getInitResult();
        // Null when the init result or its data is missing; the visibility checks below treat a
        // null config differently for each entry.
        InitResult.DataBean.ThirdLoginBean third = initResult == null || initResult.data == null
                ? null : initResult.data.thirdLogin;
        // Account login defaults to shown and is hidden only when accLogin exists with enabled
        // other than 1. The three third-party entries work the other way: each is shown only when
        // its config exists with enabled equal to 1.
        tv_account_login_id = showIf("tv_account_login", third == null || third.accLogin == null || third.accLogin.enabled == 1);
        iv_login_wechat_id = showIf("iv_login_wechat", third != null && third.wechat != null && third.wechat.enabled == 1);
        iv_login_qq_id = showIf("iv_login_qq", third != null && third.qq != null && third.qq.enabled == 1);
        iv_login_taptap_id = showIf("iv_login_taptap", third != null && third.taptap != null && third.taptap.enabled == 1);
    }

    private int listen(String idName) {
        int id = ResourcesUtils.getIdId(getContext(), idName);
        findViewById(id).setOnClickListener(this);
        return id;
    }

    /**
     * Sets the visibility and registers this dialog as click listener whether or not the view is
     * shown, then returns the id for onClick.
     */
    private int showIf(String idName, boolean visible) {
        int id = ResourcesUtils.getIdId(getContext(), idName);
        View view = findViewById(id);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
        return id;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == iv_goback_id) {
            dismissDialog();
        } else if (id == iv_close_id) {
            closeDialog();
            KRManager.getInstance().notifyLoginListenerCancel();
        } else if (id == kr_tv_get_code_id) {
            if (!FastClickChecker.isFast("KEY_FETCH_PHONE_CODE")) {
                // An empty geeData marks a first attempt made without a captcha result.
                sendSms("");
            }
        } else if (id == btn_login_id) {
            onLoginClick();
        } else if (id == tv_account_login_id) {
            new AccountLoginDialog(getContext()).showDialog();
        } else if (id == iv_login_wechat_id || id == iv_login_qq_id || id == iv_login_taptap_id) {
            // Third-party logins also require the agreement, but skip the fast-click check and the
            // phone and code checks.
            if (!checkProtocol()) {
                return;
            }
            showLoading();
            // TapTap has its own login call; WeChat and QQ share loginThird and differ only in the
            // channel passed. All three receive the dialog's activity and this dialog.
            if (id == iv_login_taptap_id) {
                KRLoginManager.getInstance().loginTapTap(activity, this);
            } else {
                ThirdChannel channel = id == iv_login_wechat_id ? ThirdChannel.WECHAT : ThirdChannel.QQ;
                KRLoginManager.getInstance().loginThird(activity, channel, this);
            }
        }
    }

    private void onLoginClick() {
        if (FastClickChecker.isFast("KEY_LOGIN_BTN")) {
            return;
        }
        String phone = edit_kr_phone.getText().trim();
        String code = edit_kr_code.getText().trim();
        if (!(Boolean) InputCheckUtils.validPhone(phone).first) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_input_valid_phone"));
            return;
        }
        // Exact length check: with LENGTH_CODE 4, a 3-digit code fails, and the field's max length
        // keeps input from going past 4 digits.
        if (code.length() != LENGTH_CODE) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_input_valid_verify_code"));
            return;
        }
        // The agreement is checked last, after phone and code, so input errors are reported first.
        if (!checkProtocol()) {
            return;
        }
        showLoading();
        KRLoginManager.getInstance().loginPhone(phone, code, this);
    }

    private boolean checkProtocol() {
        if (!protocolCheckBox.isChecked()) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_not_agree_protocol"));
            return false;
        }
        return true;
    }

    /**
     * Asks for a login SMS; geeData is the captcha result after a 41000 answer, else empty.
     */
    private void sendSms(String geeData) {
        // The phone is read and checked again on every call, including the retry after a captcha,
        // so a number edited in between is validated too.
        String phone = edit_kr_phone.getText().trim();
        if (!(Boolean) InputCheckUtils.validPhone(phone).first) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_input_valid_phone"));
            return;
        }
        showLoading();
        KRLoginManager.getInstance().sendVerifySMS(1, phone, "", geeData, new KRCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Loading is dismissed first in both callbacks, whatever the result.
                dismissLoading();
                // Code 0 shows the server's message and starts a 60-second countdown on the
                // get-code view in 1-second steps, which makes 60 ticks.
                if (result != null && result.code != null && result.code == 0) {
                    ToastTipUtils.showTips(result.msg);
                    new CountDownTimerUtils(kr_tv_get_code, 60000L, 1000L).callStart();
                } else if (result != null && result.code != null && result.code == 41000) {
                    GeeTestListenerManager.getInstance().registerListener(PhoneLoginDialog.this);
                    OpenKrWebViewUtil.openGeeTest(activity, WHAT_SEND_SMS);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    ToastTipUtils.showTips(result.msg);
                } else {
                    ToastTipUtils.showConnectionFailedTips();
                }
            }

            @Override
            public void onError(String err) {
                dismissLoading();
                ToastTipUtils.showConnectionFailedTips();
            }
        });
    }

    @Override
    public void onGeeTestSuccess(GeeTestSuccessResult result) {
        // Only the SMS request is retried, with the captcha's result string passed as geeData.
        if (result.getWhat() == WHAT_SEND_SMS) {
            sendSms(result.getResult());
        }
    }

    @Override
    public void onGeeTestWebViewShow(int what) {
    }

    @Override
    public void onGeeTestFailure(int what, String errorJson) {
    }

    @Override
    public void dismiss() {
        // Unregistered before the dialog is dismissed, so captcha results no longer reach it once
        // it is gone.
        GeeTestListenerManager.getInstance().unregisterListener(this);
        super.dismiss();
    }

    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }

    /**
     * Fills a login dialog's agreement check box with the login agreements of the protocol
     * config; the links open in the agreement web view.
     */
    static void bindLoginProtocols(KrCheckBox checkBox) {
        KRProtocolResult result = ProtocolManager.getInstance().getProtocolResult();
        // Leaves the check box untouched when there is no protocol config or it lists no login
        // agreements.
        if (result == null || result.login == null || result.login.isEmpty()) {
            return;
        }
        List<KrCheckBox.ProtocolLink> links = new ArrayList<>();
        for (KRProtocolResult.LoginBean item : result.login) {
            // Entries that are null or have an empty title are skipped; the link is passed on as
            // it is.
            if (item != null && !TextUtils.isEmpty(item.title)) {
                links.add(new KrCheckBox.ProtocolLink(item.title, item.link));
            }
        }
        // Agreement pages open over the game activity taken from KRManager, not over the dialog's
        // context.
        checkBox.setOnProtocolClickListener((name, url) -> OpenKrWebViewUtil.openAgreementNormalKrWebView(
                KRManager.getInstance().getGameActivity(), name, url, "INTENT_TYPE_AGREEMENT"));
        // The prefix text is read through the check box's own context and set together with the
        // collected links.
        checkBox.setProtocolText(ResourcesUtils.getString(checkBox.getContext(), "kr_prefix_agree_protocol"), links);
    }
}
