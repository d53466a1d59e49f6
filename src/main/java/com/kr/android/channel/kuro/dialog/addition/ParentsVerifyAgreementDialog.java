/*
 * Asks a guardian to accept or refuse real-name verification and reports the choice to the server.
 * initView binds the two buttons and has setProtocols append the guardian agreement titles to the
 * layout text as links. The left button sends a refusal and the right one an agreement through
 * KRLoginManager.parentConfirm, with this dialog as the callback. The choice is kept in agree so
 * that onSuccess can pick the follow-up. On a zero code the stored user's idStat is updated, then
 * a success dialog or a fail warning is shown, and show itself is redirected to the UI thread.
 */
package com.kr.android.channel.kuro.dialog.addition;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.channel.kuro.model.account.ParentsVerifyResult;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.listener.IProtocolListener;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.utils.ToastTipUtils;

public class ParentsVerifyAgreementDialog extends CommonDialog implements View.OnClickListener, KRCallback<ParentsVerifyResult> {

    private TextView tv_title, tv_text;

    private View bt_left, bt_right;

    private int bt_left_id, bt_right_id, tv_text_id, tv_title_id;

    private String name, cardNum, ParentsInfo;

    private KRProtocolResult resultConf;

    /**
     * Set in parentConfirm and read in onSuccess; if two taps happen before a reply, onSuccess
     * sees the later choice.
     */
    private boolean agree;

    private IProtocolListener protocolListener;


    public ParentsVerifyAgreementDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }


    public ParentsVerifyAgreementDialog setName(String name) {
        this.name = name;
        return this;
    }

    public ParentsVerifyAgreementDialog setCardNum(String cardNum) {
        this.cardNum = cardNum;
        return this;
    }


    public ParentsVerifyAgreementDialog setParentsInfo(String parentsInfo) {
        ParentsInfo = parentsInfo;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_parents_verify_agreement");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTAG(Constants.ViewType.V_REALNAME_TYPE);


        tv_text_id = ResourcesUtils.getIdId(getContext(), "tv_text");
        tv_text = findViewById(tv_text_id);

        bt_left_id = ResourcesUtils.getIdId(getContext(), "bt_left");
        bt_left = findViewById(bt_left_id);
        bt_left.setOnClickListener(this);

        bt_right_id = ResourcesUtils.getIdId(getContext(), "bt_right");
        bt_right = findViewById(bt_right_id);
        bt_right.setOnClickListener(this);

        setProtocols();
    }

    public void setProtocols() {

        String tipLoginWarning = tv_text.getText().toString();

        // A null result or an empty list leaves the layout text as it is, but the link setup at
        // the end still runs.
        resultConf = ProtocolManager.getInstance().getProtocolResult();
        String link = "";

        if (resultConf != null && resultConf.certGuarIdcard != null && resultConf.certGuarIdcard.size() > 0) {
            for (int i = 0; i < resultConf.certGuarIdcard.size(); i++) {
                KRProtocolResult.CertGuarIdcardBean certGuarIdcard = resultConf.certGuarIdcard.get(i);
                // Concatenating with "" turns a null title into the text "null", so only empty
                // titles are left out; each kept title is added as 《title》 with no separator.
                String s = certGuarIdcard.title + "";
                if (!s.isEmpty()) {
                    link += "《" + certGuarIdcard.title + "》";
                }
            }
        }
        tipLoginWarning += link;

        tv_text.setText(tipLoginWarning);

        final SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append(tipLoginWarning);

        // This loop walks every entry again, skipping those left out of the text above, and
        // places each span at the first occurrence of its title.
        if (resultConf != null && resultConf.certGuarIdcard != null && resultConf.certGuarIdcard.size() > 0) {
            for (int i = 0; i < resultConf.certGuarIdcard.size(); i++) {
                KRProtocolResult.CertGuarIdcardBean certGuarIdcardBean = resultConf.certGuarIdcard.get(i);
                if (("" + certGuarIdcardBean.title).isEmpty()) {
                    continue;
                }
                // The link covers the bare title and the color covers the title with its brackets.
                // With base "Agree " and title "Rules", the text is "Agree 《Rules》", the link
                // spans 7 to 12 and the color spans 6 to 13.
                style.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {
                                      // If the web view cannot be opened, the dialog closes and a
                                      // non-empty link is opened in the browser instead.
                                      try {
                                          OpenKrWebViewUtil.openAgreementNormalKrWebView(KRManager.getInstance().getGameActivity(), "" + certGuarIdcardBean.title, certGuarIdcardBean.link, "INTENT_TYPE_AGREEMENT");
                                      } catch (Exception e) {
                                          dismissDialog();
                                          if (!TextUtils.isEmpty(certGuarIdcardBean.link)) {
                                              ContextUtils.jumpToBrowserWithUrl(getContext(), certGuarIdcardBean.link);
                                          }
                                      }

                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      // Skipping super leaves the default link color and underline
                                      // unapplied; the color span below sets the color.
                                      ds.setUnderlineText(false);
                                  }
                              }
                        , tipLoginWarning.indexOf("" + certGuarIdcardBean.title), tipLoginWarning.indexOf("" + certGuarIdcardBean.title) + ("" + certGuarIdcardBean.title).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_text.setText(style);

                int btn_color = ResourcesUtils.getColor(getContext(), "kr_clickable_text");
                style.setSpan(new ForegroundColorSpan(btn_color), tipLoginWarning.indexOf("《" + certGuarIdcardBean.title + "》"), tipLoginWarning.indexOf("《" + certGuarIdcardBean.title + "》") + ("《" + certGuarIdcardBean.title + "》").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_text.setText(style);
            }
        }

        // Needed for taps on the ClickableSpans to reach them; the transparent highlight hides the
        // tap flash.
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_text.setHighlightColor(getContext().getResources().getColor(ResourcesUtils.getColorId(getContext(), "kr_transparent")));
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == bt_left_id) {
            parentConfirm(false);

        } else if (id == bt_right_id) {
            parentConfirm(true);

        }
    }

    /**
     * Loading is cleared by both onSuccess and onError.
     */
    private void parentConfirm(boolean isAgree) {
        agree = isAgree;
        showLoading();
        KRLoginManager.getInstance().parentConfirm(this, isAgree);
    }

    @Override
    public void onSuccess(ParentsVerifyResult parentsVerifyResult) {
        dismissLoading();
        // A null or nonzero code shows the server message and leaves the stored user and this
        // dialog unchanged.
        if (parentsVerifyResult.code == null || parentsVerifyResult.code != 0) {
            ToastTipUtils.showTips(parentsVerifyResult.msg);
            return;
        }
        // Only idStat is copied from the response into the stored SdkUser, which is then written
        // back.
        SdkUser sdkUser = KRSdkManager.getInstance().getSdkUser();
        sdkUser.idStat = parentsVerifyResult.data.idStat;
        KRSdkManager.getInstance().setSdkUser(sdkUser);
        if (agree) {
            // The success body has three lines taken from the response: real name, id card number,
            // and the guardian's name.
            String dialogBody = "真实姓名：" + parentsVerifyResult.data.realName + "\n身份证号：" + parentsVerifyResult.data.idcard + "\n监护人：" + parentsVerifyResult.data.parentRealName + "同意认证";
            ParentsVerifySuccessDialog dialog = new ParentsVerifySuccessDialog(getContext());
            dialog.setTitle("实名认证成功").setTipsBody(dialogBody).showDialog();
            KRTracker.getInstance().track("check_guardian_agree");
        } else {
            // A non-empty server msg replaces this default refusal text.
            String msg = "被监护人的相关信息已删除，请重新实名认证。";
            if (!TextUtils.isEmpty(parentsVerifyResult.msg)) {
                msg = parentsVerifyResult.msg;
            }
            WarningDialogCreator.showParentsVerifyFailDialog(getContext(), msg);
        }

    }

    @Override
    public void onError(String s) {
        // Errors only clear loading; the dialog stays up for another choice.
        dismissLoading();
    }

    @Override
    public void show() {
        // Posting super.show to the UI thread lets callers show the dialog from any thread; the
        // qualified super call is needed inside the anonymous Runnable.
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ParentsVerifyAgreementDialog.super.show();
            }
        });
    }

    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }
}
