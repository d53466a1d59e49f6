/*
 * Shows a TipsDialog with the caller's title and text on the given fragment manager, with no
 * callback or extra buttons.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentManager;

public class MaintainingDialog {
	public static void Show(FragmentManager fragmentManager, String title, String content) {
		TipsDialog dialogFragment = TipsDialog.newInstance(
				title,
				content
		);
		dialogFragment.show(fragmentManager,"MaintainingDialog");
	}
}
