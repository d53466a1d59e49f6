/*
 * Shows a prompt built from the owingLeftTime string resources for title, text and confirm label.
 * Button presses go to the caller's listener, and no negative button is requested.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

public class OwingPayTimeDialog {
	public static void Show(FragmentActivity nowActivity, IOnDialogButtonClick onDialogButtonClick) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				nowActivity.getString(R.string.dialogTips_title_owingLeftTime),
				nowActivity.getString(R.string.dialogTips_content_owingLeftTime),
				nowActivity.getString(R.string.dialogTips_ok_owingLeftTime)
		);
		dialogFragment.setOnDialogBtnClick(onDialogButtonClick);
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"OwingPayTimeDialog");
	}
}
