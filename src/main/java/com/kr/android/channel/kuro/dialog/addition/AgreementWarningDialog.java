/*
 * Shows a warning that lists the login agreements and lets the user go on or back out. initView
 * binds the two buttons, then setProtocols appends each agreement title in 《》 brackets to the
 * layout's own text and turns each title into a link to its agreement page. A caller registers a
 * DialogInterface.OnClickListener through setOnClickListener. A button tap forwards the tapped
 * view's id to that listener and then dismisses the dialog. An optional carrier agreement, given
 * by name and url, is added as one more link when setProtocols runs.
 */
package com.kr.android.channel.kuro.dialog.addition;

import android.content.Context;
import android.content.DialogInterface;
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
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRProtocolResult;

public class AgreementWarningDialog extends CommonDialog implements View.OnClickListener {


    private TextView bt_left, bt_right;

    /**
     * Public so a listener can tell the buttons apart: onClick passes the tapped view's id, which
     * equals one of these.
     */
    public int bt_left_id, bt_right_id;

    private TextView tv_text_content;

    private DialogInterface.OnClickListener onClickListener;


    /**
     * Empty by default. The carrier link appears only when both name and url are non-empty and
     * were set before setProtocols runs, because that method reads them once.
     */
    private String carrierAgreementName = "";

    private String carrierAgreementUrl = "";

    public AgreementWarningDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }


    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_agreement_warning");
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {

        bt_left_id = ResourcesUtils.getIdId(getContext(), "bt_left");
        bt_left = findViewById(bt_left_id);
        bt_left.setOnClickListener(this);

        bt_right_id = ResourcesUtils.getIdId(getContext(), "bt_right");
        bt_right = findViewById(bt_right_id);
        bt_right.setOnClickListener(this);

        tv_text_content = findViewById(ResourcesUtils.getIdId(getContext(), "tv_text_content"));

        setProtocols();
    }

    /**
     * Returns this so a caller can chain showDialog, as RegisterDialog does. onClick calls the
     * listener on every tap, so it must be set before the dialog is shown.
     */
    public AgreementWarningDialog setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void setProtocols() {
        // The layout text is the prefix. If the result is null or has no login entries, nothing
        // below runs and the text stays as it is, with no carrier link either.
        String tipLoginWarning = tv_text_content.getText().toString();
        KRProtocolResult krProtocolResult = ProtocolManager.getInstance().getProtocolResult();

        if (krProtocolResult != null && krProtocolResult.login != null && krProtocolResult.login.size() > 0) {
            String link = "";
            for (int i = 0; i < krProtocolResult.login.size(); i++) {
                // Entries without a title are left out of the text.
                if (krProtocolResult.login.get(i) == null || krProtocolResult.login.get(i).title == null) {
                    continue;
                }
                // Titles are joined with no separator: base "Read " with titles "Terms" and
                // "Privacy" gives "Read 《Terms》《Privacy》".
                link += "《" + krProtocolResult.login.get(i).title + "》";
            }

            if (!TextUtils.isEmpty(carrierAgreementName) && !TextUtils.isEmpty(carrierAgreementUrl)) {
                link += "《" + carrierAgreementName + "》";
            }

            tipLoginWarning += link;
            final int btn_color = ResourcesUtils.getColor(getContext(), "kr_clickable_text");
            tv_text_content.setText(tipLoginWarning);
            final SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(tipLoginWarning);

            if (krProtocolResult.login != null && krProtocolResult.login.size() > 0) {
                for (int i = 0; i < krProtocolResult.login.size(); i++) {
                    KRProtocolResult.LoginBean loginBean = krProtocolResult.login.get(i);
                    if (loginBean == null || loginBean.title == null) {
                        continue;
                    }
                    // The clickable span covers the bare title at its first indexOf match, and the
                    // color span covers the bracketed title. In the example, "Terms" is linked
                    // from 6 to 11 and "《Terms》" is colored from 5 to 12, with end indices
                    // exclusive.
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void onClick(View widget) {
                                          // If the in-app web view throws, the dialog closes and a
                                          // non-empty link is opened in the browser instead.
                                          try {
                                              OpenKrWebViewUtil.openAgreementNormalKrWebView(KRManager.getInstance().getGameActivity(), loginBean.title + "", loginBean.link, "INTENT_TYPE_AGREEMENT");
                                          } catch (Exception e) {
                                              dismissDialog();
                                              if (!TextUtils.isEmpty(loginBean.link)) {
                                                  ContextUtils.jumpToBrowserWithUrl(getContext(), loginBean.link);
                                              }
                                          }

                                      }

                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          // Skipping super keeps ClickableSpan's default link
                                          // color and underline off; the ForegroundColorSpan added
                                          // next supplies the color.
                                          ds.setUnderlineText(false);
                                      }
                                  }
                            , tipLoginWarning.indexOf(loginBean.title + ""), tipLoginWarning.indexOf(loginBean.title + "") + loginBean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Each setText shows the spans added so far; the final call after the loops
                    // shows them all.
                    tv_text_content.setText(style);
                    style.setSpan(new ForegroundColorSpan(btn_color), tipLoginWarning.indexOf("《" + loginBean.title + "》"), tipLoginWarning.indexOf("《" + loginBean.title + "》") + ("《" + loginBean.title + "》").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_text_content.setText(style);
                }
            }

            // The carrier link is styled the same way, placed at the first occurrence of its name
            // in the text.
            if (!TextUtils.isEmpty(carrierAgreementName) && !TextUtils.isEmpty(carrierAgreementUrl)) {
                style.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {
                                      try {
                                          OpenKrWebViewUtil.openAgreementNormalKrWebView(KRManager.getInstance().getGameActivity(), carrierAgreementName, carrierAgreementUrl, "INTENT_TYPE_AGREEMENT");
                                      } catch (Exception e) {
                                          dismissDialog();
                                          if (!TextUtils.isEmpty(carrierAgreementUrl)) {
                                              ContextUtils.jumpToBrowserWithUrl(getContext(), carrierAgreementUrl);
                                          }
                                      }

                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      ds.setUnderlineText(false);
                                  }
                              }
                        , tipLoginWarning.indexOf(carrierAgreementName), tipLoginWarning.indexOf(carrierAgreementName) + carrierAgreementName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_text_content.setText(style);
                style.setSpan(new ForegroundColorSpan(btn_color), tipLoginWarning.indexOf("《" + carrierAgreementName + "》"), tipLoginWarning.indexOf("《" + carrierAgreementName + "》") + ("《" + carrierAgreementName + "》").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_text_content.setText(style);
            }


            // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight
            // color hides the tap highlight.
            tv_text_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_text_content.setHighlightColor(getContext().getResources().getColor(ResourcesUtils.getColorId(getContext(), "kr_transparent")));
        }
    }


    public String getCarrierAgreementName() {
        return carrierAgreementName;
    }

    public void setCarrierAgreementName(String carrierAgreementName) {
        this.carrierAgreementName = carrierAgreementName;
    }

    public String getCarrierAgreementUrl() {
        return carrierAgreementUrl;
    }

    public void setCarrierAgreementUrl(String carrierAgreementUrl) {
        this.carrierAgreementUrl = carrierAgreementUrl;
    }

    /**
     * Opts in to the CommonDialog handling that this flag switches on.
     */
    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The view id is passed as the listener's which argument, and the dialog dismisses itself
        // after the listener returns.
        onClickListener.onClick(this, id);
        dismiss();
    }
}
