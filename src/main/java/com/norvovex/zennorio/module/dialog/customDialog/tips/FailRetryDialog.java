/*
 * Shows an error tip with a default title, caller text and one confirm label, marked cantClose.
 * Pressing confirm runs the caller's onSureClick and then dismisses the dialog.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

public class FailRetryDialog {
	public static void Show(FragmentActivity nowActivity, String tips, IOnHttpFailClick onSureClick) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				nowActivity.getString(R.string.dialogTips_title_default),
				tips,
				nowActivity.getString(R.string.dialogTips_ok_remote_config_fail)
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
				// onSureClick is called without a null check, so callers must pass one. It runs
				// while the dialog is still showing, before dismiss.
				onSureClick.onSureClick();
				dialogFragment.dismiss();
			}
		});
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"NoNetworkDialog");
	}
}
