/*
 * Shows a TipsDialog with the caller's title and text, then asks it to hide its confirm button,
 * leaving a notice that only shows the message.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentManager;

public class PureTipsDialog {
	public static void show(FragmentManager fragmentManager, String title, String content) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				title,
				content
		);
		dialogFragment.show(fragmentManager,"PureTipsDialog");
		dialogFragment.hidePositiveBtn();
	}
}
