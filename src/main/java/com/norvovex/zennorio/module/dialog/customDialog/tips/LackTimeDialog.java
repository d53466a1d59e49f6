/*
 * Shows a notice built from the lackTime string resources for title, text and confirm label, and
 * forwards button presses to the caller. No negative button is requested.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

public class LackTimeDialog {
	public static void Show(FragmentActivity nowActivity, IOnDialogButtonClick onClick) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				nowActivity.getString(R.string.dialogTips_title_lackTime),
				nowActivity.getString(R.string.dialogTips_content_lackTime),
				nowActivity.getString(R.string.dialogTips_ok_lackTime)
		);
		dialogFragment.setOnDialogBtnClick(onClick);
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"LackTimeDialog");
	}
}
