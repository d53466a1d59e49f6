/*
 * Collects a name and ID number, checks them locally, and submits them through
 * KRLoginManager.realName with the callback built in initData. That callback branches on
 * data.showPaw. A value of 1 hands over to DouyinParentsVerifyDialog, passing it idStat and
 * resultCall. A value of 0 stops the online-duration report timer, then either finishes at once
 * for an adult or posts a status check for a minor, whose server status decides between success
 * and a warning that restarts login. doInVerify passes realNameCallCack, which exists only after
 * initData has run.
 */
package com.kr.android.channel.kuro.dialog.addition.douyin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.InputCheckUtils;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.base.view.EditTextWithDel;
import com.kr.android.base.view.KrCheckBox;
import com.kr.android.base.view.dialog.WarningDialog;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.base.view.toast.ToastView;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.StatusCheckResult;
import com.kr.android.channel.kuro.model.account.VerifyResult;
import com.kr.android.channel.kuro.utils.ReportOnlineDurationUtil;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.feature.customerservice.CustomerService;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.utils.ToastTipUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DouyinRealNameDialog extends CommonDialog implements View.OnClickListener {

    //标题左边
    private ImageView iv_goback;
    private int iv_goback_id;
    //标题
    private TextView tv_title;
    private int tv_title_id;
    /**
     * tv_title only receives this value inside initView, so a setTitle call made after the view is
     * built does not change the shown text.
     */
    private String title = "";
    //标题右边
    private ImageView iv_close;
    private int iv_close_id;
    //姓名
    private EditTextWithDel edit_kr_name;
    private int edit_kr_name_id;
    //证件号码
    private EditTextWithDel edit_kr_code;
    private int edit_kr_code_id;
    //下一步
    private TextView btn_next_step;
    private int btn_next_step_id;
    //联系官方客服
    private View contractTv;

    private KrCheckBox protocolCheckBox;

    /**
     * 检查身份证号的结果回调(是否需要验证监护人)
     */
    private KRCallback realNameCallCack;
    /**
     * Defaults to -1. Only the value 2 changes behaviour here, making the close button ask for
     * confirmation. The value is also forwarded to the parents dialog and to any replacement copy
     * of this dialog.
     */
    private int idStat = -1;

    public DouyinRealNameDialog(Context context) {
        // The dialog is themed with the "kr_DialogTheme" style, looked up by name at runtime.
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
        setTAG(Constants.ViewType.V_REALNAME_TYPE);

    }

    public DouyinRealNameDialog setIdStat(int idStat) {
        this.idStat = idStat;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DouyinRealNameDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected int getLayoutId() {
        setTAG(Constants.ViewType.V_REALNAME_TYPE);
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_real_name");
    }

    @Override
    protected void initData() {
        // The game activity is captured once, when the callback is created. The parents dialog is
        // later built on this activity, not on the dialog's own context.
        Activity activity = KRManager.getInstance().getGameActivity();
        realNameCallCack = new KRCallback<VerifyResult>() {
            @Override
            public void onSuccess(VerifyResult verifyResult) {
                // code is tested for null before "== 0" because comparing a null boxed value would
                // throw on unboxing. Here showPaw 1 means a guardian step follows.
                if (verifyResult != null && verifyResult.code != null && verifyResult.code == 0 && verifyResult.data != null && verifyResult.data.showPaw == 1)
                {
                    // Loading is dismissed and this dialog closed before the parents dialog opens.
                    // resultCall is handed to that dialog, so the final result is reported from
                    // there rather than from here.
                    dismissLoading();
                    closeDialog();
                    KRTracker.getInstance().track("check_idcard_succ");
                    WarningDialogCreator.showSafe(getContext(), () -> {
                        DouyinParentsVerifyDialog ddsiDyParentsVerifyDialog = new DouyinParentsVerifyDialog(activity);
                        ddsiDyParentsVerifyDialog.idStat = idStat;
                        ddsiDyParentsVerifyDialog.resultCall = resultCall;
                        ddsiDyParentsVerifyDialog.showDialog();
                    });
                } else if (verifyResult != null && verifyResult.code != null && verifyResult.code == 0 &&
                        verifyResult.data != null && verifyResult.data.showPaw == 0) {
                    // showPaw 0 means no guardian step. From this point the online-duration
                    // reporting is switched off and its timer stopped, for both adults and minors.
                    KRTracker.getInstance().track("check_idcard_succ");
                    ReportOnlineDurationUtil.getInstance().setReportTimerAvailable(false);
                    ReportOnlineDurationUtil.getInstance().stopReportTimer();
                    // An adult finishes immediately: the manager's adult flag is set, this dialog
                    // closes and resultCall gets onSuccess(""). The return skips the status check
                    // below.
                    if (verifyResult.data != null && verifyResult.data.adult)
                    {
                        ToastView.showShort("实名认证成功。");
                        dismissLoading();
                        KRManager.getInstance().setAdult(true);
                        closeDialog();
                        if (null != resultCall) {
                            resultCall.onSuccess("");
                        }
                        return;
                    }
                    // A minor is marked as not adult, and the server is asked for its play status.
                    // The request sends an onlineDuration of 0 along with the current access
                    // token.
                    KRManager.getInstance().setAdult(false);
                    HashMap<String, Object> parms = new HashMap<>();
                    parms.put("onlineDuration", 0);
                    parms.put("access_token", KRManager.getInstance().getAccessToken());
                    KRequest.getInstance().post(Constants.SdkUrl.STATUS_CHECK)
                            .addParams(parms)
                            .build()
                            .execute(new KrHttpOldCallback<StatusCheckResult>() {
                                @Override
                                public void onSuccess(StatusCheckResult statusCheckResult) {
                                    // The loading shown by doInVerify stays up until this response
                                    // arrives, so it is dismissed first on every outcome of the
                                    // request.
                                    dismissLoading();
                                    if (statusCheckResult != null && statusCheckResult.code != null && statusCheckResult.data != null && statusCheckResult.code == 0) {
                                        // Status 0 is treated like a successful verification.
                                        // Status -1 shows the server's message in a warning. With
                                        // code 0, any other status only dismisses loading and
                                        // leaves this dialog open.
                                        if (statusCheckResult.data.status == 0) {
                                            ToastView.showShort("实名认证成功。");
                                            closeDialog();
                                            if (null != resultCall) {
                                                resultCall.onSuccess("");
                                            }
                                        } else if (statusCheckResult.data.status == -1) {
                                            Activity activity = KRManager.getInstance().getGameActivity();
                                            // A null message becomes an empty string, so the
                                            // warning is still shown, just with no text.
                                            String str = statusCheckResult.data.message!=null ? statusCheckResult.data.message : "";
                                            WarningDialogCreator.showSafe(activity, () -> {
                                                new WarningDialog(activity)
                                                        .setTitleResId("kr_tishi")
                                                        .setMessageText(str)
                                                        .hideNegativeBtn()
                                                        .setPositiveBtnResId("kr_ok")
                                                        .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                                                            @Override
                                                            public void onNegativeBtnClick(CommonDialog dialog) {

                                                            }

                                                            @Override
                                                            public void onPositiveBtnClick(CommonDialog dialog) {
                                                                // Confirming closes the warning and then this
                                                                // dialog, reports onError("no toast") to resultCall,
                                                                // and starts login again.
                                                                dialog.closeDialog();
                                                                closeDialog();
                                                                if (null != resultCall) {
                                                                    resultCall.onError("no toast");
                                                                }
                                                                KRSdkManager.getInstance().login();
                                                            }
                                                        }).showDialog();
                                            });
                                        }
                                    } else {
                                        // A non-zero or missing code only shows the server's msg,
                                        // if there is one. The dialog stays open so the user can
                                        // try again.
                                        if (statusCheckResult != null && !TextUtils.isEmpty(statusCheckResult.msg)) {
                                            ToastTipUtils.showTips(statusCheckResult.msg);
                                        }
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    dismissLoading();
                                    if (!TextUtils.isEmpty(error)) {
                                        ToastTipUtils.showTips(error);
                                    }
                                }
                            });
                } else {
                    // Any other result lands here, including a null result, a non-zero code, or a
                    // showPaw other than 0 or 1. For example, a null result is tracked as
                    // check_idcard_fail with code "-1" and an empty message.
                    dismissLoading();
                    if (verifyResult != null && !TextUtils.isEmpty(verifyResult.msg)) {
                        ToastTipUtils.showTips(verifyResult.msg);
                    }
                    String msg = "";
                    String code = "-1";
                    if (verifyResult != null) {
                        code = (verifyResult.code == null ? "-1" : String.valueOf(verifyResult.code));
                        msg = verifyResult.msg == null ? "" : verifyResult.msg;
                    }
                    KRTracker.getInstance().track("check_idcard_fail", code, msg);
                }
            }

            @Override
            public void onError(String err) {
                // A transport failure shows no toast. It is only tracked, with the code "-1" and
                // the error text.
                dismissLoading();
                KRTracker.getInstance().track("check_idcard_fail", "-1", err);
            }
        };
    }

    @Override
    protected void initView() {
        // The check_idcard event is tracked each time the view is initialised.
        KRTracker.getInstance().track("check_idcard");
        //标题左边
        iv_goback_id = ResourcesUtils.getIdId(getContext(), "iv_goback");
        //标题
        tv_title_id = ResourcesUtils.getIdId(getContext(), "titleTv");
        //标题右边
        iv_close_id = ResourcesUtils.getIdId(getContext(), "iv_close");
        //标题左边
        iv_goback = (ImageView) findViewById(iv_goback_id);
        //标题
        tv_title = (TextView) findViewById(tv_title_id);


        //标题右边
        iv_close = (ImageView) findViewById(iv_close_id);
        iv_close.setOnClickListener(this);

        //标题左边
        iv_goback.setVisibility(View.INVISIBLE);
        //标题
        tv_title.setText(title);

        //标题右边
        iv_close.setVisibility(View.VISIBLE);
        // The close icon's touch area is enlarged by 10dp for the first three edge arguments and
        // by 15dp for the last one passed to expandViewTouchDelegate.
        int branch = PixUtils.dp2px(getContext(), 10);
        int lastPx = PixUtils.dp2px(getContext(), 15);
        expandViewTouchDelegate(iv_close, branch, branch, branch, lastPx);
        //姓名
        edit_kr_name_id = ResourcesUtils.getIdId(getContext(), "edit_kr_name");
        //证件号码
        edit_kr_code_id = ResourcesUtils.getIdId(getContext(), "edit_kr_code");
        btn_next_step_id = ResourcesUtils.getIdId(getContext(), "btn_next_step");
        //姓名
        edit_kr_name = (EditTextWithDel) findViewById(edit_kr_name_id);
        edit_kr_name.setHint("请输入姓名");
        //证件号码
        edit_kr_code = (EditTextWithDel) findViewById(edit_kr_code_id);
        edit_kr_code.setHint("请输入身份证号");
        // The ID field is capped at 18 characters. Format checking happens later, in doInVerify,
        // through validId.
        edit_kr_code.setMaxLength(18);

        contractTv = findViewById(ResourcesUtils.getIdId(getContext(), "contractTv"));
        // contractTv gets a click listener only when customer service is available. Otherwise its
        // whole container is hidden, so the contractTv branch of onClick is never reached.
        if (PluginManager.getInstance().isCustomerServiceAvailable()) {
            contractTv.setOnClickListener(this);
        } else {
            View contractContainer = findViewById(ResourcesUtils.getIdId(getContext(), "contractContainer"));
            contractContainer.setVisibility(View.GONE);
        }
        // The checkbox must be found before setProtocols runs, because setProtocols attaches the
        // listener and the protocol text to it.
        protocolCheckBox = (KrCheckBox) findViewByIdRes("protocolCheckBox");
        setProtocols();
        btn_next_step = (TextView) findViewById(btn_next_step_id);
        btn_next_step.setOnClickListener(this);
    }

    /**
     * Builds one link for each certIdcard entry, skipping null or untitled ones. With no protocol
     * result or an empty list it returns early and leaves the checkbox without protocol text.
     * doInVerify still requires the box to be checked in that case.
     */
    public void setProtocols() {
        KRProtocolResult protocolResult = ProtocolManager.getInstance().getProtocolResult();
        if (protocolResult == null || protocolResult.certIdcard == null || protocolResult.certIdcard.isEmpty()) {
            return;
        }
        List<KrCheckBox.ProtocolLink> links = new ArrayList<>();
        for (KRProtocolResult.CertIdcardBean t : protocolResult.certIdcard) {
            if (t == null || android.text.TextUtils.isEmpty(t.title)) {
                continue;
            }
            links.add(new KrCheckBox.ProtocolLink(t.title, t.link));
        }
        // Tapping a protocol link opens its url and title in an agreement web view on the game
        // activity.
        protocolCheckBox.setOnProtocolClickListener((url, title) -> {
            OpenKrWebViewUtil.openAgreementNormalKrWebView(KRManager.getInstance().getGameActivity(), url, title, "INTENT_TYPE_AGREEMENT");
        });
        String infoFormat = ResourcesUtils.getString(getContext(), "kr_prefix_agree_protocol");
        protocolCheckBox.setProtocolText(infoFormat,links);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by their resolved resource ids. The contact view is compared through
        // contractTv.getId(), so contractTv must already have been found in initView.
        if (v.getId() == btn_next_step_id) {
            doInVerify();
        } else if (v.getId() == iv_close_id) {
            // For idStat 2 the close button asks for confirmation. The negative button aborts to
            // login with onError(""). The positive button opens a fresh copy of this dialog with
            // the same callback and idStat, and this instance closes.
            if (idStat == 2) {
                WarningDialogCreator.showSafe(getContext(), () -> {
                    new WarningDialog(getContext())
                            .setTitleResId("kr_tishi")
                            .setMessageResId("kr_real_name_tips_message")
                            .setNegativeBtnResId("kr_real_name_tips_negative")
                            .setPositiveBtnResId("kr_real_name_tips_positive")
                            .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                                @Override
                                public void onNegativeBtnClick(CommonDialog dialog) {
                                    dialog.closeDialog();
                                    closeDialog();
                                    if (null != resultCall) {
                                        resultCall.onError("");
                                    }
                                    KRSdkManager.getInstance().login();
                                }

                                @Override
                                public void onPositiveBtnClick(CommonDialog dialog) {
                                    dialog.closeDialog();
                                    String title = ResourcesUtils.getString(getContext(), "kr_realname");
                                    DouyinRealNameDialog contains = new DouyinRealNameDialog(getContext());
                                    contains.resultCall = resultCall;
                                    contains.setIdStat(idStat).setTitle(title).showDialog();
                                }
                            })
                            .showDialog();
                });

            } else {
                // For any idStat other than 2, closing is reported as success with onSuccess(""),
                // the same call a completed verification makes.
                closeDialog();
                if (null != resultCall) {
                    resultCall.onSuccess("");
                }
            }
        } else if (v.getId() == contractTv.getId()) {
            onContractClick();
        }
    }

    private void onContractClick() {
        CustomerService.show(1, 6);
    }

    private void doInVerify() {
        // Both inputs are trimmed, so a name made only of spaces counts as empty.
        String name = this.edit_kr_name.getText().toString().trim();
        String code = this.edit_kr_code.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_empty_name"));
            return;
        }
        // validId returns a pair whose first element is a Boolean verdict. The cast unboxes it,
        // and a false value stops the submit with the invalid-ID tip.
        if (!(Boolean) InputCheckUtils.validId(code).first) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_invalid_id"));
            return;
        }
        //验证协议选框
        if (!protocolCheckBox.isChecked()) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_not_agree_protocol"));
            return;
        }
        // Each outcome handled in realNameCallCack dismisses this loading, including the nested
        // status-check request for minors.
        showLoading();
        //调sdk logic  判断 实名认证
        KRLoginManager.getInstance().realName(realNameCallCack, name, code);
    }
}
