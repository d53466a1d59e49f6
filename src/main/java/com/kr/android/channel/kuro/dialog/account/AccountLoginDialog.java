/*
 * Collects an account name and password and passes them to the login manager, with this dialog
 * passed along to it. initView wires four clickable views through listen and shows or hides the
 * register link from the init result. It prefills the account given to setAccount and fills the
 * agreement check box from the protocol config. onLoginClick checks in a fixed order: a repeated
 * tap, an empty name, the password rule, then the agreement. It stops at the first failure with a
 * toast, and only after every check passes does it show loading and submit.
 */
package com.kr.android.channel.kuro.dialog.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.InputCheckUtils;
import com.kr.android.base.view.EditTextWithDel;
import com.kr.android.base.view.KrCheckBox;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.InitResult;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.utils.FastClickChecker;
import com.kr.android.core.utils.ToastTipUtils;

/**
 * Login with an account name (or phone) and password; also the entry to registration.
 */
public class AccountLoginDialog extends CommonDialog implements View.OnClickListener {
    private EditTextWithDel edit_kr_account;
    private EditTextWithDel edit_kr_password;
    private KrCheckBox protocolCheckBox;
    /**
     * Ids resolved by resource name in initView through listen; onClick matches the clicked view
     * against them.
     */
    private int iv_goback_id, iv_close_id, btn_login_id, tv_register_id;
    /**
     * Never null, since setAccount maps null to an empty string; copied into the account field
     * only when initView runs, so later changes do not reach a dialog already built.
     */
    private String account = "";

    public AccountLoginDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
        setTAG(Constants.ViewType.V_ACCOUNT_LOGIN);
    }

    /**
     * Prefills the account field; call before the dialog is shown.
     */
    public AccountLoginDialog setAccount(String account) {
        this.account = account == null ? "" : account;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_login_account");
    }

    @Override
    protected void initView() {
        iv_goback_id = listen("iv_goback");
        iv_close_id = listen("iv_close");
        btn_login_id = listen("btn_login");
        tv_register_id = listen("tv_register");
        InitResult initResult = KRSdkManager.getInstance().getInitResult();
        // Registration stays visible unless every level of the init result is present and
        // accReg.enabled is not 1. For example, a missing init result or a missing thirdLogin
        // shows the link, and enabled 0 hides it.
        boolean canRegister = initResult == null || initResult.data == null || initResult.data.thirdLogin == null
                || initResult.data.thirdLogin.accReg == null || initResult.data.thirdLogin.accReg.enabled == 1;
        findViewById(tv_register_id).setVisibility(canRegister ? View.VISIBLE : View.GONE);

        edit_kr_account = findViewByIdRes("edit_kr_account");
        edit_kr_account.setHint(ResourcesUtils.getString(getContext(), "kr_hint_input_account"));
        edit_kr_account.setText(account);
        edit_kr_password = findViewByIdRes("edit_kr_password");
        edit_kr_password.setHint(ResourcesUtils.getString(getContext(), "kr_hint_input_psw"));
        edit_kr_password.setPswEditing(true);

        protocolCheckBox = findViewByIdRes("protocolCheckBox");
        PhoneLoginDialog.bindLoginProtocols(protocolCheckBox);
    }

    /**
     * Looks up a view id by resource name, makes this dialog its click listener and returns the id
     * for onClick to compare against.
     */
    private int listen(String idName) {
        int id = ResourcesUtils.getIdId(getContext(), idName);
        findViewById(id).setOnClickListener(this);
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
            // Closing, unlike going back, also tells the login listener that login was cancelled.
            closeDialog();
            KRManager.getInstance().notifyLoginListenerCancel();
        } else if (id == tv_register_id) {
            new RegisterDialog(getContext()).showDialog();
        } else if (id == btn_login_id) {
            onLoginClick();
        }
    }

    private void onLoginClick() {
        // Taps in quick succession on the key KEY_LOGIN_BTN are dropped; the phone login dialog
        // uses the same key for its login button.
        if (FastClickChecker.isFast("KEY_LOGIN_BTN")) {
            return;
        }
        // Both inputs are trimmed, so a name made only of spaces counts as empty and fails the
        // next check.
        String name = edit_kr_account.getText().trim();
        String password = edit_kr_password.getText().trim();
        if (TextUtils.isEmpty(name)) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_hint_input_account"));
            return;
        }
        // validPassWord returns a pair whose first element is cast to Boolean; on failure the
        // toast reuses the password hint text.
        if (!(Boolean) InputCheckUtils.validPassWord(password).first) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_hint_input_psw"));
            return;
        }
        if (!protocolCheckBox.isChecked()) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_not_agree_protocol"));
            return;
        }
        // Loading is shown only after all local checks pass; this dialog is passed to the login
        // manager together with the credentials.
        showLoading();
        KRLoginManager.getInstance().loginAccount(name, password, this);
    }

    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }
}
