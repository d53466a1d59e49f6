/*
 * Shows the result of guardian verification. When OK is tapped, it asks the server for the account
 * status before finishing. Status 0 closes the dialog and reports success to resultCall. Status -1
 * shows a warning with the server's message, and its OK closes both dialogs, reports an error and
 * restarts login. A flag blocks overlapping requests from repeated taps.
 */
package com.kr.android.channel.kuro.dialog.addition.douyin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.base.view.dialog.WarningDialog;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.StatusCheckResult;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.utils.ToastTipUtils;

import java.util.HashMap;
import java.util.Map;

public class DouyinParentsVerifySuccessDialog extends CommonDialog implements View.OnClickListener {

	private String title = "";
	private String tipsBody;

	private TextView tv_title;
	private View bt_ok;

	private int bt_ok_id;

	private boolean isGetNet = false;

	public DouyinParentsVerifySuccessDialog(Context context) {
		super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
	}

	/**
	 * Works before or after the views exist: the value is stored for initView and also applied at
	 * once if the title view is already there.
	 */
	public DouyinParentsVerifySuccessDialog setTitle(String title) {
		this.title = title;
		if (tv_title != null) {
			tv_title.setText(title);
		}
		return this;
	}

	public DouyinParentsVerifySuccessDialog setTipsBody(String tipsBody) {
		this.tipsBody = tipsBody;
		return this;
	}

	@Override
	protected int getLayoutId() {
		// The view tag is set as a side effect of supplying the layout id.
		setTAG(Constants.ViewType.V_REALNAME_TIPS);
		return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_parents_real_name_success");

	}

	@Override
	protected void initView() {
		int tv_title_id = ResourcesUtils.getIdId(getContext(), "tv_title");
		int tv_body_id = ResourcesUtils.getIdId(getContext(), "tv_body");

		tv_title = findViewById(tv_title_id);
		tv_title.setText(title);
		TextView tv_body = findViewById(tv_body_id);
		tv_body.setText(tipsBody);

		bt_ok_id = ResourcesUtils.getIdId(getContext(), "bt_ok");
		bt_ok = findViewById(bt_ok_id);
		bt_ok.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == bt_ok_id) {
			// Ignore repeated taps while a status check is in flight
			if (isGetNet) return;
			isGetNet = true;
			showLoading();
			Map<String, Object> paramsInner = new HashMap<>();
			// Sends an online duration of 0 along with the current access token.
			paramsInner.put("onlineDuration", 0);
			paramsInner.put("access_token", KRManager.getInstance().getAccessToken());

			KRequest.getInstance()
					.post(Constants.SdkUrl.STATUS_CHECK)
					.addParams(paramsInner)
					.build()
					.execute(new KrHttpOldCallback<StatusCheckResult>() {
						@Override
						public void onSuccess(StatusCheckResult stringResult) {
							// The in-flight flag is cleared on both success and error, so the
							// button works again after any reply.
							isGetNet = false;
							dismissLoading();
							// A null result, code or data, or a non-zero code, only shows the
							// server message when there is one; the dialog stays open.
							if (stringResult == null || stringResult.code == null || stringResult.data == null || stringResult.code != 0) {
								if (stringResult != null && !TextUtils.isEmpty(stringResult.msg)) {
									ToastTipUtils.showTips(stringResult.msg);
								}
								return;
							}
							// Status values other than 0 and -1 do nothing, leaving the dialog
							// open for another tap.
							if (stringResult.data.status == 0) {
								closeDialog();
								if (resultCall != null) {
									resultCall.onSuccess("");
								}
							} else if (stringResult.data.status == -1) {
								Activity gameActivity = KRManager.getInstance().getGameActivity();
								String message = stringResult.data.message != null ? stringResult.data.message : "";
								// The warning is built on the game activity rather than this
								// dialog's context.
								WarningDialogCreator.showSafe(gameActivity, () -> new WarningDialog(gameActivity)
										.setTitleResId("kr_tishi")
										.setMessageText(message)
										.hideNegativeBtn()
										.setPositiveBtnResId("kr_ok")
										.setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
											@Override
											public void onPositiveBtnClick(CommonDialog commonDialog) {
												// Closes the warning and then this dialog before
												// reporting the error and restarting login.
												commonDialog.closeDialog();
												closeDialog();
												if (resultCall != null) {
													resultCall.onError("no toast");
												}
												KRSdkManager.getInstance().login();
											}

											@Override
											public void onNegativeBtnClick(CommonDialog commonDialog) {

											}
										}).showDialog());
							}
						}

						@Override
						public void onError(String s) {
							isGetNet = false;
							dismissLoading();
						}
					});
		}
	}
}
