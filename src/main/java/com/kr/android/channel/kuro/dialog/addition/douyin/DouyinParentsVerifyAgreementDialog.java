/*
 * Runs the guardian-consent step of real-name verification. The prompt text gets the configured
 * guardian agreement titles appended as tappable links. The two buttons send the guardian's
 * refusal or agreement to the login manager, with this dialog as the callback. On success, the
 * stored agree flag decides the next step: a success dialog showing the verified details, or a
 * failure warning that leads back to the real-name dialog. The caller's resultCall is handed on to
 * whichever dialog comes next, so the final outcome still reaches the same listener.
 */
package com.kr.android.channel.kuro.dialog.addition.douyin;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.kr.android.base.view.dialog.WarningDialog;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.model.account.ParentsVerifyResult;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.listener.IProtocolListener;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.utils.ToastTipUtils;

public class DouyinParentsVerifyAgreementDialog extends CommonDialog implements View.OnClickListener,
		KRCallback<ParentsVerifyResult> {

	private TextView tv_text;
	private View bt_left;
	private View bt_right;

	private int tv_text_id;
	private int bt_left_id;
	private int bt_right_id;

	/**
	 * Passed unchanged to the real-name dialog opened after a refusal; it stays -1 unless the
	 * caller sets it.
	 */
	public int idStat = -1;
	private String name;
	private String cardNum;
	/**
	 * Records which button was pressed, because onSuccess receives no such flag and must branch on
	 * it.
	 */
	private boolean agree;
	private String ParentsInfo;
	private KRProtocolResult resultConf;

	private IProtocolListener protocolListener;

	public DouyinParentsVerifyAgreementDialog(Context context) {
		super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
	}

	public DouyinParentsVerifyAgreementDialog setName(String name) {
		this.name = name;
		return this;
	}

	public DouyinParentsVerifyAgreementDialog setCardNum(String cardNum) {
		this.cardNum = cardNum;
		return this;
	}

	public DouyinParentsVerifyAgreementDialog setParentsInfo(String parentsInfo) {
		ParentsInfo = parentsInfo;
		return this;
	}

	@Override
	protected int getLayoutId() {
		return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_parents_verify_agreement");
	}

	@Override
	protected void initView() {
		setTAG(Constants.ViewType.V_REALNAME_TYPE);
		tv_text_id = ResourcesUtils.getIdId(getContext(), "tv_text");
		bt_left_id = ResourcesUtils.getIdId(getContext(), "bt_left");
		bt_right_id = ResourcesUtils.getIdId(getContext(), "bt_right");

		tv_text = findViewById(tv_text_id);
		bt_left = findViewById(bt_left_id);
		bt_left.setOnClickListener(this);
		bt_right = findViewById(bt_right_id);
		bt_right.setOnClickListener(this);

		// Must run after tv_text is found, since setProtocols builds on the text the layout
		// already holds.
		setProtocols();
	}

	public void setProtocols() {
		String tex = tv_text.getText().toString();
		resultConf = ProtocolManager.getInstance().getProtocolResult();
		// Collects each non-empty title wrapped in 《》. For example, titles A and B give "《A》《B》",
		// which is appended directly after the layout's own text.
		String jubian = "";
		if (resultConf != null && resultConf.certGuarIdcard != null &&
				resultConf.certGuarIdcard.size() > 0) {
			for (int j = 0; j < resultConf.certGuarIdcard.size(); j++) {
				KRProtocolResult.CertGuarIdcardBean item = resultConf.certGuarIdcard.get(j);
				if (!("" + item.title).isEmpty()) {
					jubian = jubian + "《" + item.title + "》";
				}
			}
		}

		tex = tex + jubian;

		// Shows the plain combined text first, so the titles appear even when no span is added
		// below.
		tv_text.setText(tex);
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append(tex);

		// A second pass over the same list places spans at the position indexOf finds for each
		// title in the combined text, which is the first occurrence of that title.
		if (resultConf != null && resultConf.certGuarIdcard != null && resultConf.certGuarIdcard.size() > 0) {
			for (int i = 0; i < resultConf.certGuarIdcard.size(); i++) {
				KRProtocolResult.CertGuarIdcardBean certGuarIdcardBean = resultConf.certGuarIdcard.get(i);
				if (("" + certGuarIdcardBean.title).isEmpty()) {
					continue;
				}
				// The click span covers the bare title, while the colour span below also covers
				// the brackets. For example, with 《A》 starting at index 9, the click span is
				// 10..11 and the colour span is 9..12.
				sb.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							OpenKrWebViewUtil.openAgreementNormalKrWebView(
									KRManager.getInstance().getGameActivity(),
									certGuarIdcardBean.title + "",
									certGuarIdcardBean.link,
									"INTENT_TYPE_AGREEMENT");
						} catch (Exception e) {
							// Fall back to the system browser when the in-app web view cannot be opened
							dismissDialog();
							// A failure also ends this step: the dialog is dismissed and the
							// caller's callback gets an error before any browser opens.
							if (resultCall != null) {
								resultCall.onError("");
							}
							// The browser fallback is only tried when the agreement has a link.
							if (!TextUtils.isEmpty(certGuarIdcardBean.link)) {
								ContextUtils.jumpToBrowserWithUrl(getContext(),
										certGuarIdcardBean.link);
							}
						}

					}

					@Override
					public void updateDrawState(TextPaint ds) {
						// Removes the default ClickableSpan underline; the link colour comes from
						// the separate ForegroundColorSpan.
						ds.setUnderlineText(false);
					}
				}, tex.indexOf(certGuarIdcardBean.title + "")
						, tex.indexOf(certGuarIdcardBean.title + "") + (certGuarIdcardBean.title + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_text.setText(sb);
				int color = ResourcesUtils.getColor(DouyinParentsVerifyAgreementDialog.this.getContext(), "kr_clickable_text");
				ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(color);
				sb.setSpan(blueForegroundColorSpan, tex.indexOf("《" + certGuarIdcardBean.title + "》")
						, tex.indexOf("《" + certGuarIdcardBean.title + "》") + ("《" + certGuarIdcardBean.title + "》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_text.setText(sb);
			}
		}
		// LinkMovementMethod lets taps on a ClickableSpan reach its onClick; the transparent
		// highlight hides the tap highlight.
		tv_text.setMovementMethod(LinkMovementMethod.getInstance());
		tv_text.setHighlightColor(getContext().getResources().getColor(ResourcesUtils.getColorId(getContext(), "kr_transparent")));
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View view) {
		// The left button sends a refusal and the right button sends agreement.
		if (view.getId() == bt_left_id) {
			parentConfirm(false);
		} else if (view.getId() == bt_right_id) {
			parentConfirm(true);
		}
	}

	private void parentConfirm(boolean agree) {
		this.agree = agree;
		// The loading indicator stays up until onSuccess or onError dismisses it.
		showLoading();
		KRLoginManager.getInstance().parentConfirm(this, agree);
	}

	@Override
	public void onSuccess(ParentsVerifyResult result) {
		dismissLoading();
		// Only code 0 counts as success; a null or other code just shows the server message as a
		// toast and leaves the dialog open.
		if (result.code != null && result.code == 0) {
			if (agree) {
				// Builds a three-line body with the verified name, the ID number and the
				// guardian's consent.
				String msg = "真实姓名：" + result.data.realName + "\n" +
						"身份证号：" + result.data.idcard + "\n" +
						"监护人：" + result.data.parentRealName + "同意认证";
				DouyinParentsVerifySuccessDialog douyinParentsVerifySuccessDialog =
						new DouyinParentsVerifySuccessDialog(this.getContext()).setTitle("实名认证成功");
				// Hands on the caller's callback so the success dialog can report the final
				// result.
				douyinParentsVerifySuccessDialog.resultCall = this.resultCall;
				douyinParentsVerifySuccessDialog.setTipsBody(msg).showDialog();
				KRTracker.getInstance().track("check_guardian_agree");
			} else {
				// Uses the server's message on refusal, with the built-in text only when that
				// message is empty.
				String message = TextUtils.isEmpty(result.msg) ?
						"被监护人的相关信息已删除，请重新实名认证。" :
						result.msg;
				WarningDialogCreator.showSafe(this.getContext(), () -> new WarningDialog(this.getContext())
						.setTitleResId("kr_title_real_name_failed")
						.setMessageText(message)
						.hideNegativeBtn()
						.setPositiveBtnResId("kr_ok")
						.setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
							@Override
							public void onPositiveBtnClick(CommonDialog commonDialog) {
								// OK restarts real-name entry with the same idStat and the
								// caller's callback.
								String title = ResourcesUtils.getString(getContext(), "kr_realname");
								DouyinRealNameDialog realNameDialog =
										new DouyinRealNameDialog(DouyinParentsVerifyAgreementDialog.this.getContext());
								realNameDialog.resultCall = DouyinParentsVerifyAgreementDialog.this.resultCall;
								realNameDialog
										.setIdStat(idStat)
										.setTitle(title)
										.showDialog();
							}

							@Override
							public void onNegativeBtnClick(CommonDialog commonDialog) {
							}
						}).showDialog());
			}
		} else {
			ToastTipUtils.showTips(result.msg);
		}
	}

	@Override
	public void onError(String s) {
		// Only hides loading; the dialog stays open so the guardian can press a button again.
		dismissLoading();
	}

	@Override
	public void show() {
		// Posts to the UI thread so the dialog can be shown from any thread; the qualified super
		// call reaches the dialog's own show from inside the Runnable.
		ThreadManager.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DouyinParentsVerifyAgreementDialog.super.show();
			}
		});
	}
}
