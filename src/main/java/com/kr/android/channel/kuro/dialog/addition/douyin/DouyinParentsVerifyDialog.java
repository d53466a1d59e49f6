/*
 * Collects a guardian's name and ID number, checks them locally together with the agreement
 * checkbox, then submits them through the login manager, with this dialog as the callback. A
 * success response opens the agreement dialog and hands it idStat, resultCall and the entered
 * values. Failures show the server message when one is present and are tracked with the response
 * code. Closing the dialog reports an error to resultCall and restarts login. The agreement links
 * beside the checkbox come from the same protocol configuration the agreement dialog uses.
 */
package com.kr.android.channel.kuro.dialog.addition.douyin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.InputCheckUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.EditTextWithDel;
import com.kr.android.base.view.KrCheckBox;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.account.ParentsVerifyResult;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.feature.customerservice.CustomerService;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.utils.ToastTipUtils;

import java.util.ArrayList;
import java.util.List;

public class DouyinParentsVerifyDialog extends CommonDialog implements View.OnClickListener,
        KRCallback<ParentsVerifyResult> {

    /**
     * Copied to the agreement dialog when verification succeeds.
     */
    public int idStat = -1;

    private ImageView iv_goback;
    private ImageView iv_close;

    private TextView btn_next_step;
    private EditTextWithDel edit_kr_name;
    private EditTextWithDel edit_kr_code;
    private KrCheckBox protocolCheckBox;
    private TextView tv_title;
    private TextView bt_sercice;

    private int iv_goback_id;
    private int tv_title_id;
    private int iv_close_id;
    private int btn_next_step_id;
    private int edit_kr_name_id;
    private int edit_kr_code_id;
    private int bt_sercice_id;

    /**
     * Hold the trimmed input from the latest submit; onSuccess passes them to the agreement
     * dialog.
     */
    private String name;
    private String cardNum;

    public DouyinParentsVerifyDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    @Override
    protected int getLayoutId() {
        // The view tag is set as a side effect of supplying the layout id.
        setTAG(Constants.ViewType.V_REALNAME_TYPE);
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_parents_real_name");
    }

    @Override
    protected void initView() {
        // Tracked once per initView call.
        KRTracker.getInstance().track("check_guardian");

        iv_goback_id = ResourcesUtils.getIdId(getContext(), "iv_goback");
        tv_title_id = ResourcesUtils.getIdId(getContext(), "titleTv");
        iv_close_id = ResourcesUtils.getIdId(getContext(), "iv_close");

        iv_goback = findViewById(iv_goback_id);
        tv_title = findViewById(tv_title_id);
        iv_close = findViewById(iv_close_id);
        iv_close.setOnClickListener(this);

        // INVISIBLE keeps the back arrow's space in the layout while hiding it, which leaves close
        // as the only way out.
        iv_goback.setVisibility(View.INVISIBLE);
        tv_title.setText("填写监护人信息");
        iv_close.setVisibility(View.VISIBLE);

        int dp10 = PixUtils.dp2px(getContext(), 10);
        int dp15 = PixUtils.dp2px(getContext(), 15);
        // Enlarges the close icon's touch area by 10 or 15 dp per side without changing its drawn
        // size.
        expandViewTouchDelegate(iv_close, dp10, dp10, dp10, dp15);

        btn_next_step_id = ResourcesUtils.getIdId(getContext(), "btn_next_step");
        edit_kr_name_id = ResourcesUtils.getIdId(getContext(), "edit_kr_name");
        edit_kr_code_id = ResourcesUtils.getIdId(getContext(), "edit_kr_code");

        edit_kr_name = findViewById(edit_kr_name_id);
        String msg = ResourcesUtils.getString(getContext(), "kr_empty_parent_name");
        edit_kr_name.setHint(msg);
        edit_kr_code = findViewById(edit_kr_code_id);
        edit_kr_code.setHint("请输入家长身份证号");
        // Caps entry at 18 characters; the real format check is validId in doInVerify.
        edit_kr_code.setMaxLength(18);
        btn_next_step = findViewById(btn_next_step_id);
        btn_next_step.setOnClickListener(this);

        bt_sercice_id = ResourcesUtils.getIdId(getContext(), "bt_sercice");
        bt_sercice = findViewById(bt_sercice_id);
        // The contact button is only wired when customer service is available; otherwise its whole
        // container is hidden.
        if (PluginManager.getInstance().isCustomerServiceAvailable()) {
            bt_sercice.setOnClickListener(this);
        } else {
            findViewById(ResourcesUtils.getIdId(getContext(), "contractContainer")).setVisibility(View.GONE);
        }

        protocolCheckBox = (KrCheckBox) findViewByIdRes("protocolCheckBox");
        setProtocols();
    }

    public void setProtocols() {
        KRProtocolResult kubiProtocolResult = ProtocolManager.getInstance().getProtocolResult();
        // With no configured guardian agreements, the checkbox gets neither link text nor a link
        // listener.
        if (kubiProtocolResult == null || kubiProtocolResult.certGuarIdcard == null
                || kubiProtocolResult.certGuarIdcard.isEmpty()) {
            return;
        }
        List<KrCheckBox.ProtocolLink> links = new ArrayList<>();
        for (KRProtocolResult.CertGuarIdcardBean idcardBean : kubiProtocolResult.certGuarIdcard) {
            // Null entries and entries with empty titles are skipped, so they never become links.
            if (idcardBean != null && !TextUtils.isEmpty(idcardBean.title)) {
                links.add(new KrCheckBox.ProtocolLink(idcardBean.title, idcardBean.link));
            }
        }
        // Agreement links open in the in-app web view on the game activity, not on this dialog's
        // context.
        protocolCheckBox.setOnProtocolClickListener((title, url) -> {
            Activity activity = KRManager.getInstance().getGameActivity();
            OpenKrWebViewUtil.openAgreementNormalKrWebView(activity, title, url, "INTENT_TYPE_AGREEMENT");
        });
        String protocolPrefixTitle = ResourcesUtils.getString(getContext(), "kr_prefix_agree_protocol");
        protocolCheckBox.setProtocolText(protocolPrefixTitle, links);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == btn_next_step_id) {
            doInVerify();
        } else if (view.getId() == iv_close_id) {
            // Closing counts as abandoning verification: the dialog closes, the caller gets an
            // error, and login starts again.
            this.closeDialog();
            if (resultCall != null) {
                resultCall.onError("");
            }
            KRSdkManager.getInstance().login();
        } else if (view.getId() == bt_sercice_id) {
            CustomerService.show(1, 7);
        }
    }

    private void doInVerify() {
        // The trimmed values are stored in fields so onSuccess can hand them on.
        name = edit_kr_name.getText().toString().trim();
        cardNum = edit_kr_code.getText().toString().trim();

        // Checks run in order (name, ID, agreement); the first failure shows a toast and returns
        // before any request is sent.
        if (com.kr.android.base.tool.text.TextUtils.isEmpty(name)) {
            String msg = ResourcesUtils.getString(getContext(), "kr_empty_parent_name");
            ToastTipUtils.showTips(msg);
            return;
        }

        // validId returns a pair whose first element is the validity flag.
        if (!(Boolean) InputCheckUtils.validId(cardNum).first) {
            String msg = ResourcesUtils.getString(getContext(), "kr_invalid_id");
            ToastTipUtils.showTips(msg);
            return;
        }

        if (!protocolCheckBox.isChecked()) {
            String msg = ResourcesUtils.getString(getContext(), "kr_not_agree_protocol");
            ToastTipUtils.showTips(msg);
            return;
        }

        // The loading indicator stays up until onSuccess or onError dismisses it.
        showLoading();
        KRLoginManager.getInstance().ParentsCertification(this, name, cardNum);
    }

    @Override
    public void onSuccess(ParentsVerifyResult response) {
        dismissLoading();
        // Any result other than code 0 is a failure. The tracked code is "-1" when the response or
        // its code is null; for example, code 1002 is tracked as "1002".
        if (response == null || response.code == null || response.code != 0) {
            String code = "-1";
            String msg = "";
            if (response != null) {
                if (response.code != null) {
                    code = String.valueOf(response.code);
                }
                // The toast only appears when the server sent a non-empty message; otherwise the
                // failure is only tracked.
                if (!com.kr.android.base.tool.text.TextUtils.isEmpty(response.msg)) {
                    msg = response.msg;
                    ToastTipUtils.showTips(msg);
                }
            }
            KRTracker.getInstance().track("check_guardian_fail", code, msg);
            return;
        }

        // Shows the server message briefly before opening the agreement step; this dialog is not
        // closed here.
        showShort(response.msg);

        DouyinParentsVerifyAgreementDialog douyinParentsVerifyAgreementDialog =
                new DouyinParentsVerifyAgreementDialog(this.getContext())
                        .setName(name).setCardNum(cardNum);

        douyinParentsVerifyAgreementDialog.idStat = idStat;
        douyinParentsVerifyAgreementDialog.resultCall = this.resultCall;
        douyinParentsVerifyAgreementDialog.showDialog();
        KRTracker.getInstance().track("check_guardian_succ");
    }

    @Override
    public void onError(String s) {
        dismissLoading();
        // Transport errors are tracked with code "-1" and the error text.
        KRTracker.getInstance().track("check_guardian_fail", "-1", s);
    }

    @Override
    public void show() {
        // Posts to the UI thread so the dialog can be shown from any thread.
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DouyinParentsVerifyDialog.super.show();
            }
        });
    }

}
