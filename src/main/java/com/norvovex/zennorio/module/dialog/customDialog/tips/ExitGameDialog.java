/*
 * Shows an exit confirmation with a negative button and forwards both presses to the caller's
 * callback.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

public class ExitGameDialog {
	public static TipsDialog show(FragmentActivity nowActivity, IOnDialogButtonClick callBack) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				nowActivity.getString(R.string.dialogTips_exit_title),
				nowActivity.getString(R.string.dialogTips_exit_content)
		);
		dialogFragment.showNegativeBtn();
		dialogFragment.setOnDialogBtnClick(callBack);
		dialogFragment.show(nowActivity.getSupportFragmentManager(), "ExitGameDialog");
		// Returns the shown dialog so the caller can hold it, for example to dismiss it later.
		return dialogFragment;
	}
}
