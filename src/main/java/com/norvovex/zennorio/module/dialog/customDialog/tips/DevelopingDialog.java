/*
 * Shows a message-only notice from a string resource. Its empty title leaves the layout's title
 * text unchanged, since TipsDialog only sets non-empty values.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;

public class DevelopingDialog {
	public static void show(FragmentActivity nowActivity) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				"",
				nowActivity.getString(R.string.dialogTips_content_developing)
		);
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"DevelopingDialog");
	}
}
