/*
 * Turns an HttpErrorBean into an error prompt along one of three paths. A forced-logout error gets
 * a dialog marked cantClose whose confirm button dismisses it and then runs the optional callback.
 * A skippable error is only logged. Any other error gets a plain dialog that ignores the callback.
 * parseContent builds the message text for both dialog paths from the error type.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;

public class HttpFailDialog {

	/**
	 * Same as the three-argument form with a null callback.
	 */
	public static void Show(FragmentActivity nowActivity, HttpErrorBean httpErrorBean) {
		doShow(nowActivity, httpErrorBean, null);
	}

	public static void Show(FragmentActivity nowActivity, HttpErrorBean httpErrorBean, IOnHttpFailClick onSureClick) {
		doShow(nowActivity, httpErrorBean, onSureClick);
	}

	/**
	 * Types 0 and 2 format both code and message, types 1 and 3 format only the message, type 4
	 * uses the message as is, and any other type yields an empty string. For example, type 0 with
	 * code 500 fills the http_fail template with 500 and the message, while code 1710 shows only
	 * the message.
	 */
	private static String parseContent(FragmentActivity nowActivity, HttpErrorBean httpErrorBean) {
		String tips = "";
		switch (httpErrorBean.getType()) {
			case 0: {
				if (httpErrorBean.getCode() == 1404 || httpErrorBean.getCode() == 1710 || httpErrorBean.getCode() == 1725) {
					// these codes show the server message as is
					tips = httpErrorBean.getMsg();
				}else {
					tips = String.format(nowActivity.getString(R.string.dialogTips_content_http_fail), httpErrorBean.getCode(), httpErrorBean.getMsg());
				}
				break;
			}
			case 1: {
				tips = String.format(nowActivity.getString(R.string.dialogTips_content_http_fail_client), httpErrorBean.getMsg());
				break;
			}
			case 2: {
				tips = String.format(nowActivity.getString(R.string.dialogTips_content_http_fail_provider), httpErrorBean.getCode(), httpErrorBean.getMsg());
				break;
			}
			case 3: {
				tips = String.format(nowActivity.getString(R.string.dialogTips_content_http_fail_client_exception), httpErrorBean.getMsg());
				break;
			}
			case 4: {
				tips = httpErrorBean.getMsg();
				break;
			}
			default: {
				break;
			}
		}
		return tips;
	}

	private static void doShow(FragmentActivity nowActivity, HttpErrorBean httpErrorBean, IOnHttpFailClick onSureClick) {
		// Forced logout is checked before skip, so an error flagged both ways still gets the
		// dialog.
		if (httpErrorBean.bForceLogout()) {
			showCantClose(nowActivity, httpErrorBean, onSureClick);
			return;
		}
		else if(httpErrorBean.bSkip()) {
			Log.e("HttpFailDialog", httpErrorBean.getMsg());
			return;
		}

		// The plain path never uses onSureClick, so a callback only runs for forced-logout errors.
		TipsDialog dialogFragment = TipsDialog.newInstance(
				nowActivity.getString(R.string.dialogTips_title_http_fail),
				parseContent(nowActivity, httpErrorBean)
		);

		dialogFragment.show(nowActivity.getSupportFragmentManager(),"HttpFailDialog");
	}

	private static void showCantClose(FragmentActivity nowActivity, HttpErrorBean httpErrorBean, IOnHttpFailClick onSureClick) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				nowActivity.getString(R.string.dialogTips_title_http_fail),
				parseContent(nowActivity, httpErrorBean)
		);
		dialogFragment.setCantClose(true);
		dialogFragment.setOnDialogBtnClick(new IOnDialogButtonClick() {
			@Override
			public void onCloseBtnClick() {
			}

			@Override
			public void onNegativeBtnClick() {
			}

			@Override
			public void onPositiveBtnClick() {
				// Dismisses first and then runs the callback if there is one; with a null callback
				// the button only closes the dialog.
				dialogFragment.dismiss();
				if (onSureClick != null) {
					onSureClick.onSureClick();
				}
			}
		});
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"HttpFailDialogCantClose");
	}
}
