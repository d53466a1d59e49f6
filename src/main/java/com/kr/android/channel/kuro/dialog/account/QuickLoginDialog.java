/*
 * Offers one-click login with the device's phone number and falls back to the phone login dialog
 * when that can't be used. showView() makes the choice: saved local users, or no usable phone
 * info, open PhoneLoginDialog; otherwise it reads the number from the SDK's JSON result and shows
 * this dialog. Pressing login needs the protocol checkbox ticked or a confirm in
 * AgreementWarningDialog, then shows loading and asks the one-click SDK for a token, with this
 * dialog as listener. getLoginTokenStatus() passes the token to loginSdkServer(), whose reply ends
 * in a failure report, a rejection dialog or a verification step that calls onLoginSuccess().
 */
package com.kr.android.channel.kuro.dialog.account;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.KrCheckBox;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.addition.AgreementWarningDialog;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.InitResult;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.channel.kuro.model.account.login.QuickLoginResult;
import com.kr.android.channel.kuro.persistence.SdkUserTable;
import com.kr.android.channel.kuro.third.login.shanyan.KRSYLoginAuthListener;
import com.kr.android.channel.kuro.third.login.shanyan.ShanYanSDK;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.utils.ToastTipUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLoginDialog extends CommonDialog implements
        View.OnClickListener, KRSYLoginAuthListener {

    /**
     * Filled from the phone-info JSON in showView(); phoneNumber starts empty, and initView()
     * shows whatever it holds at that time in tv_phoneNo.
     */
    private String phoneNumber, phone_protocolUrl, protocolName;
    private TextView tv_phoneNo, tv_other_account;
    private View btn_login;
    private ImageView iv_close;
    /**
     * The resolved ids are kept so onClick can dispatch by comparing them with v.getId().
     */
    private int iv_close_id, tv_other_account_id, btn_login_id;
    private KrCheckBox protocolCheckBox;
    private AgreementWarningDialog agreementWarningDialog;
    private KRProtocolResult resultConf;
    /**
     * Toast text shown when the token request fails; it suggests logging in with an SMS
     * verification code instead.
     */
    private String errorTisp = "一键登录开小差，" +
            "可改用手机验证码登录。";

    /**
     * phoneNumber starts empty until showView() fills it from the SDK result.
     */
    public QuickLoginDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
        phoneNumber = "";
        setTAG(Constants.ViewType.V_PHONE_QUICKLOGIN);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_quick_login_phone");
    }

    @Override
    protected void initView() {
        iv_close_id = ResourcesUtils.getIdId(getContext(), "iv_close");
        iv_close = findViewById(iv_close_id);
        iv_close.setOnClickListener(this);

        //隐藏返回按钮
        View iv_goback = findViewByIdRes("iv_goback");
        // The layout's back control is hidden, so close and other-account are the only ways out of
        // this screen.
        iv_goback.setVisibility(View.GONE);

        tv_phoneNo = findViewById(ResourcesUtils.getIdId(getContext(), "tv_phoneNo"));
        tv_phoneNo.setText(phoneNumber);

        protocolCheckBox = (KrCheckBox) findViewByIdRes("protocolCheckBox");

        tv_other_account_id = ResourcesUtils.getIdId(getContext(),
                "tv_other_account");
        tv_other_account = findViewById(tv_other_account_id);
        tv_other_account.setOnClickListener(this);

        btn_login_id = ResourcesUtils.getIdId(getContext(), "btn_login");
        btn_login = findViewById(btn_login_id);
        btn_login.setOnClickListener(this);

        // Created before setProtocols() so the carrier agreement can be passed to it; onClick also
        // uses it when the box is unchecked.
        agreementWarningDialog = new AgreementWarningDialog(getContext());


        // A failure in protocol setup is only logged, so the dialog still opens without agreement
        // links.
        try {
            setProtocols();
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * Returns without touching the checkbox when no login protocols are configured. Otherwise each
     * item with a title becomes a link, and the carrier agreement is added last.
     */
    public void setProtocols() {
        KRProtocolResult ps = ProtocolManager.getInstance().getProtocolResult();
        if (ps == null || ps.login == null || ps.login.isEmpty()) {
            return;
        }
        List<KrCheckBox.ProtocolLink> configList = new ArrayList<>();
        for (KRProtocolResult.LoginBean item : ps.login) {
            if (item == null || TextUtils.isEmpty(item.title)) {
                continue;
            }
            KrCheckBox.ProtocolLink config =
                    new KrCheckBox.ProtocolLink(item.title, item.link);
            configList.add(config);
        }
        // 运营商协议
        String protocolName = "运营商服务协议";
        String protocolLink = "https://cdn.sdk.example/pro/sdk_personal/operator-agreemen.html";
        KrCheckBox.ProtocolLink item = new KrCheckBox.ProtocolLink(protocolName, protocolLink);
        configList.add(item);
        // The warning dialog names and links the same carrier agreement as the checkbox.
        if (agreementWarningDialog != null) {
            agreementWarningDialog.setCarrierAgreementName(protocolName);
            agreementWarningDialog.setCarrierAgreementUrl(protocolLink);
        }
        // Links open in an agreement web view on the game activity, not inside this dialog.
        protocolCheckBox.setOnProtocolClickListener(((linkName, linkUrl) ->
                OpenKrWebViewUtil.openAgreementNormalKrWebView(
                        KRManager.getInstance().getGameActivity(),
                        linkName,
                        linkUrl,
                        "INTENT_TYPE_AGREEMENT")));
        String startText = ResourcesUtils.getString(getContext(), "kr_prefix_agree_protocol");
        protocolCheckBox.setProtocolText(startText, configList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == tv_other_account_id) {
            //其他账号登录
            InitResult krInitResult = KRSdkManager.getInstance().getInitResult();
            showLoginView(krInitResult);
        } else if (id == btn_login_id) {
            ///是否勾选协议
            if (!protocolCheckBox.isChecked()) {
                // The left button counts as refusal. Any other button closes the warning and goes
                // on with login.
                agreementWarningDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agreementWarningDialog.dismissDialog();
                        if (agreementWarningDialog.bt_left_id != which) {
                            doInLogin();
                        }
                    }
                }).showDialog();
            } else {
                doInLogin();
            }
        } else if (id == iv_close_id) {
            closeDialog();
        }
    }

    /**
     * Loading stays visible until getLoginTokenStatus or the server callbacks dismiss it; the SDK
     * call is handed to ThreadManager with a 1000 ms argument.
     */
    private void doInLogin() {
        showLoading();
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginByOneClick();
            }
        }, 1000L);
    }

    /**
     * Returns this in every case, even when PhoneLoginDialog was opened instead. Saved accounts
     * take priority over one-click login.
     */
    public QuickLoginDialog showView() {
        InitResult krInitResult = KRSdkManager.getInstance().getInitResult();
        SdkUser[] localSdkUsers = SdkUserTable
                .getInstance(KRManager.getInstance().getGameActivity()).getAllSdkUsers();
        if (localSdkUsers != null && localSdkUsers.length > 0) {
            showLoginView(krInitResult);
        } else {
            String phoneInfoResult = ShanYanSDK.getInstance().getPhoneInfoResult();
            if (ShanYanSDK.getInstance().PhoneInfoStatus()
                    && !com.kr.android.base.tool.text.TextUtils.isEmpty(phoneInfoResult)) {

                // optString yields empty strings for missing keys, and a parse error leaves the
                // three fields as they were.
                try {
                    JSONObject jsObj = new JSONObject(phoneInfoResult);
                    phone_protocolUrl = jsObj.optString("protocolUrl");
                    protocolName = jsObj.optString("protocolName");
                    phoneNumber = jsObj.optString("number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This dialog appears only when init data exists, phoneQk.enabled is 1 and the
                // user table returned null; an empty array falls back to PhoneLoginDialog.
                if (krInitResult != null
                        && krInitResult.data.thirdLogin.phoneQk.enabled == 1 && localSdkUsers == null) {
                    showDialog();
                } else {
                    showLoginView(krInitResult);
                }
            } else {
                showLoginView(krInitResult);
            }
        }
        return QuickLoginDialog.this;
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns true to turn on the handling that CommonDialog ties to this hook.
     */
    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }

    /**
     * Opens a new PhoneLoginDialog on every call.
     */
    private void showLoginView(InitResult krInitResult) {
        //显示账号登录弹出框
        new PhoneLoginDialog(getContext()).showDialog();
    }


    /**
     * The outcome arrives later through getLoginTokenStatus().
     */
    private void loginByOneClick() {
        ShanYanSDK.getInstance().login(this);
    }

    /**
     * Stores the login info first. It reports success with channel value "1" and the one-click
     * label only when data is present, and it closes the dialog either way.
     */
    private void onLoginSuccess(QuickLoginResult loginResult) {
        KRSdkManager.getInstance().setKrLoginInfo(loginResult);
        if (loginResult.data != null) {
            KRLoginManager.getInstance().notifyLoginSuccess("" + loginResult.data.firstLgn,
                    "1",
                    "一键登录",
                    loginResult.data.id + "",
                    loginResult.data.cuid + ""
            );

            KRLoginManager.getInstance().reportGeeTestWhenLogin();
        }
        closeDialog();
    }


    /**
     * Exchanges the auth token for an account through loginNoPwd; loading is dismissed in both
     * callbacks.
     */
    private void loginSdkServer(String authCode) {
        KRLoginManager.getInstance().loginNoPwd(new KrHttpOldCallback<QuickLoginResult>() {
            @Override
            public void onSuccess(QuickLoginResult result) {
                dismissLoading();
                // A null result, a null code and any nonzero code all count as failure; the
                // reported code is the server's, or -1 when it is missing.
                if (result == null || result.code == null || result.code != 0) {
                    String code = result != null && result.code != null ?
                            String.valueOf(result.code) : "-1";
                    KRLoginManager.getInstance().notifyLoginFailed(
                            code,
                            result == null ? "" : result.msg,
                            "1",
                            "一键登录"
                    );
                    // Code 13001 shows the rejection dialog with the server message instead of a
                    // toast.
                    if (result != null && result.code != null &&
                            result.code == 13001) {
                        WarningDialogCreator.showRejectLoginDialog(activity, result.msg);
                        return;
                    }

                    //提示错误信息
                    if (result != null && !com.kr.android.base.tool.text.TextUtils.isEmpty(result.msg)) {
                        ToastTipUtils.showTips(result.msg);
                    }
                    return;
                }

                // phoneCheck 1 goes through phone verification with the returned phone and code;
                // any other value runs the other check. Both call onLoginSuccess when they
                // succeed.
                if (result.data != null) {
                    if (result.data.phoneCheck == 1) {
                        String cellPhone = result.data.phone;
                        String verifyCode = result.data.code;
                        KRLoginManager.getInstance().phoneCheck(cellPhone, verifyCode, result.data,
                                () -> onLoginSuccess(result),
                                null
                        );
                    } else {
                        KRLoginManager.getInstance().douyinCheck(
                                result.data,
                                () -> onLoginSuccess(result),
                                null
                        );
                    }
                }
                // Closes right after starting the check without waiting for it; onLoginSuccess
                // calls closeDialog again later.
                closeDialog();
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                // Empty error text is replaced so the failure report always carries a message; the
                // dialog stays open.
                if (com.kr.android.base.tool.text.TextUtils.isEmpty(msg)) {
                    msg = "loginSdkServer error";
                }
                KRLoginManager.getInstance().notifyLoginFailed(
                        "-1",
                        msg,
                        "1",
                        "一键登录"
                );
            }
        }, authCode);
    }


    /**
     * Listener callback from the one-click SDK: a successful token goes on to the server, and a
     * failure hides loading and shows errorTisp.
     */
    @Override
    public void getLoginTokenStatus(boolean result, String token) {
        if (result) {
            loginSdkServer(token);
        } else {
            dismissLoading();
            showShort(errorTisp);
        }
    }
}
