/*
 * Shows a network notice whose title and text come from string resources, with no button callback
 * set.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;

public class NoNetworkDialog {
	public static void Show(FragmentActivity nowActivity) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				nowActivity.getString(R.string.dialogTips_title_network),
				nowActivity.getString(R.string.dialogTips_content_network)
		);
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"NoNetworkDialog");
	}
}
