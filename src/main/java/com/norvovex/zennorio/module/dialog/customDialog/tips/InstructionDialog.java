/*
 * Shows a MediumTipsDialog with the caller's title and text on the given fragment manager, with no
 * button callback set.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import androidx.fragment.app.FragmentManager;

public class InstructionDialog {
	public static void show(FragmentManager fragmentManager, String title, String content) {
		MediumTipsDialog dialogFragment = MediumTipsDialog.newInstance(title, content);

		dialogFragment.show(fragmentManager,"InstructionDialog");
	}
}
