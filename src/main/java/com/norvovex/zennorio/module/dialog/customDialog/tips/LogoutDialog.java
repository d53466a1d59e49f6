/*
 * Shows a titleless confirmation whose text and confirm label come from the exit string resources.
 * It requests a negative button and sends both presses to the caller's callback.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

public class LogoutDialog {
	public static void show(FragmentActivity nowActivity, IOnDialogButtonClick callBack) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				"",
				nowActivity.getString(R.string.dialogTips_content_exit),
				nowActivity.getString(R.string.dialogTips_ok_exit)
		);
		dialogFragment.showNegativeBtn();
		dialogFragment.setOnDialogBtnClick(callBack);
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"LogoutDialog");
	}
}
