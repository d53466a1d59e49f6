/*
 * Collects a new account name and password, checks them, and sends a registration request.
 * initView binds the fields and buttons and builds the agreement checkbox label from the protocol
 * list held by ProtocolManager, while initData prepares the one callback that every request
 * reuses. A register tap passes a fast-click guard, the two input checks and the agreement check.
 * doInRegister then shows loading and hands the trimmed text and the shared callback to
 * KRLoginManager. The callback clears loading and closes the dialog only on a zero result code.
 */
package com.kr.android.channel.kuro.dialog.account;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ImageView;

import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.InputCheckUtils;
import com.kr.android.base.view.EditTextWithDel;
import com.kr.android.base.view.KrCheckBox;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.dialog.addition.AgreementWarningDialog;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.account.login.RegisterResult;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.utils.FastClickChecker;
import com.kr.android.core.utils.ToastTipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账密登录的注册Dialog
 */
public class RegisterDialog extends CommonDialog implements View.OnClickListener {

    // region Constants

    private static final int MAX_LENGTH_INPUT_ACCOUNT = 10;

    /**
     * Caps the typed password length through a LengthFilter in initView; any lower bound is left
     * to the validator that runs on register.
     */
    private static final int MAX_LENGTH_INPUT_PSW = 16;

    // endregion Constants

    // region Member Fields

    private EditTextWithDel edit_kr_account;

    private EditTextWithDel edit_kr_password;

    private View btn_kr_account_register;

    private ImageView iv_close, iv_goback;

    /**
     * Resolved by name at runtime in initView; onClick compares the tapped view's id against them,
     * so they must be set before any tap.
     */
    private int btn_kr_account_register_id, edit_kr_account_id, edit_kr_password_id, iv_close_id, iv_goback_id;

    private KrCheckBox protocolCheckBox;

    /**
     * Created once in initView and reused for every register tap made while the agreement box is
     * unchecked.
     */
    private AgreementWarningDialog agreementWarningDialog;

    private KRProtocolResult resultConf;

    //注册回调
    private KRCallback<RegisterResult> registerCallBack;


    // endregion Member Fields

    // region 构造器

    public RegisterDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    // endregion

    // region 初始化

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_account_register");
    }


    @Override
    protected void initData() {
        // One instance serves every register request, so all responses share this success and
        // error handling.
        registerCallBack = new KRCallback<RegisterResult>() {

            @Override
            public void onSuccess(RegisterResult registerResult) {
                // The result goes to KRSdkManager before its code is read, so it is stored
                // whatever the code turns out to be.
                KRSdkManager.getInstance().setKrLoginInfo(registerResult);
                dismissLoading();
                // A null or nonzero code shows the server's msg and leaves the dialog open for
                // another try; only code 0 closes it.
                if (registerResult.code == null || registerResult.code != 0) {
                    ToastTipUtils.showTips(registerResult.msg);
                    return;
                }
                closeDialog();

            }

            @Override
            public void onError(String text) {
                // Errors only clear loading; the dialog and its typed inputs stay as they were.
                dismissLoading();
            }
        };
    }

    @Override
    protected void initView() {
        iv_goback_id = ResourcesUtils.getIdId(getContext(), "iv_goback");
        iv_close_id = ResourcesUtils.getIdId(getContext(), "iv_close");
        iv_goback = findViewById(iv_goback_id);
        iv_goback.setOnClickListener(this);
        iv_close = findViewById(iv_close_id);
        iv_close.setOnClickListener(this);
        // Enlarges the back button's touch area: 10dp goes to the first three sides and 15dp to
        // the last, converted to pixels for this screen.
        int expand = PixUtils.dp2px(getContext(), 10);
        int expandBottom = PixUtils.dp2px(getContext(), 15);
        expandViewTouchDelegate(iv_goback, expand, expand, expand, expandBottom);

        edit_kr_account_id = ResourcesUtils.getIdId(getContext(), "edit_kr_account");
        edit_kr_account = findViewById(edit_kr_account_id);
        String hint_register_input_account = ResourcesUtils.getString(getContext(), "kr_hint_register_input_account");
        edit_kr_account.setHint(hint_register_input_account);
        // setFilters replaces any filters the view already had; together with the
        // DigitsKeyListener below, only characters listed in kr_digits_account are accepted, up to
        // 10 of them.
        edit_kr_account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH_INPUT_ACCOUNT)});
        String kr_digits_account = ResourcesUtils.getString(getContext(), "kr_digits_account");
        edit_kr_account.setKeyListener(DigitsKeyListener.getInstance(kr_digits_account));

        edit_kr_password_id = ResourcesUtils.getIdId(getContext(), "edit_kr_password");
        edit_kr_password = findViewById(edit_kr_password_id);
        String hint_register_input_psw = ResourcesUtils.getString(getContext(), "kr_hint_register_input_psw");
        edit_kr_password.setHint(hint_register_input_psw);
        edit_kr_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH_INPUT_PSW)});
        String kr_digits_psw = ResourcesUtils.getString(getContext(), "kr_digits_psw");
        edit_kr_password.setKeyListener(DigitsKeyListener.getInstance(kr_digits_psw));
        edit_kr_password.setPswEditing(true);

        protocolCheckBox = (KrCheckBox) findViewByIdRes("protocolCheckBox");
        setProtocols();

        btn_kr_account_register_id = ResourcesUtils.getIdId(getContext(), "btn_kr_account_register");
        btn_kr_account_register = findViewById(btn_kr_account_register_id);
        btn_kr_account_register.setOnClickListener(this);

        agreementWarningDialog = new AgreementWarningDialog(getContext());

    }


    /**
     * Leaves the checkbox unchanged when the protocol result or its login list is null or empty.
     * Null entries and entries with empty titles are skipped, and each kept title becomes a link
     * that opens its agreement page on the game activity.
     */
    public void setProtocols() {
        KRProtocolResult krProtocolResult = ProtocolManager.getInstance().getProtocolResult();
        if (krProtocolResult == null) {
            return;
        }
        if (krProtocolResult.login != null && !krProtocolResult.login.isEmpty()) {
            List<KrCheckBox.ProtocolLink> links = new ArrayList<>();
            for (KRProtocolResult.LoginBean loginBean : krProtocolResult.login) {
                if (loginBean != null && !TextUtils.isEmpty(loginBean.title)) {
                    links.add(new KrCheckBox.ProtocolLink(loginBean.title, loginBean.link));
                }
            }
            protocolCheckBox.setOnProtocolClickListener((name, url) -> {
                OpenKrWebViewUtil.openAgreementNormalKrWebView(KRManager.getInstance().getGameActivity(),
                        name, url, "INTENT_TYPE_AGREEMENT");
            });
            String prefix = ResourcesUtils.getString(getContext(), "kr_prefix_agree_protocol");
            protocolCheckBox.setProtocolText(prefix, links);
        }
    }


    // endregion

    // region View调用处理

    @Override
    public void onClick(View v) {
        // Dispatches by id to register, back (dismissDialog) or close (closeDialog); any other id
        // is ignored.
        int id = v.getId();
        if (id == btn_kr_account_register_id) {
            onRegisterClick();
        } else if (id == iv_goback_id) {
            dismissDialog();
        } else if (id == iv_close_id) {
            closeDialog();
        }
    }


    /**
     * 注册按钮
     */
    private void onRegisterClick() {
        // Taps judged too quick under the KEY_LOGIN_BTN key are dropped, so repeated taps don't
        // send duplicate requests.
        if (FastClickChecker.isFast("KEY_LOGIN_BTN")) {
            return;
        }
        // The validator's first value is cast to Boolean and read as pass or fail; the account is
        // checked before the password, so only the first failing check shows its toast.
        if (!(Boolean) InputCheckUtils.validUserName_Login(edit_kr_account.getText().toString()).first) {
            ToastTipUtils.showTips("账号支持6-10位数字、字母");
            return;
        }

        if (!(Boolean) InputCheckUtils.validPassWord(edit_kr_password.getText().toString()).first) {
            ToastTipUtils.showTips("密码支持6-16位字符");
            return;
        }
        // With the box unchecked, the warning dialog asks instead. It passes the tapped button's
        // view id as position, so any button except the left one goes on to register, and the left
        // one only closes the warning.
        if (!protocolCheckBox.isChecked()) {
            agreementWarningDialog.setOnClickListener((dialog, position) -> {
                agreementWarningDialog.dismissDialog();
                if (agreementWarningDialog.bt_left_id != position) {
                    doInRegister();
                }
            }).showDialog();
        } else {
            doInRegister();
        }
    }

    private void doInRegister() {

        String account = edit_kr_account.getText().toString().trim();
        String pwd = edit_kr_password.getText().toString().trim();

        // Loading is cleared by either branch of registerCallBack.
        showLoading();
        KRLoginManager.getInstance().accountRegister(registerCallBack, account, pwd);
    }

    // endregion
}
