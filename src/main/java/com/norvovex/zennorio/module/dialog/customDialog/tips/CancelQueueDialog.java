/*
 * Shows a leave-queue confirmation with both buttons and forwards every press to the caller's
 * callback. A static flag makes repeat calls return early while a copy is up, and the dismiss
 * listener clears it.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

public class CancelQueueDialog {
	/**
	 * Set before the dialog is built and cleared only in onDismiss, so calls are ignored until
	 * that dialog is dismissed.
	 */
	private static boolean isShowing = false;

	public static void show(FragmentActivity nowActivity, IOnDialogButtonClick callBack) {
		if (isShowing) {
			return;
		}
		isShowing = true;
		TipsDialog dialogFragment = TipsDialog.newInstance(
				nowActivity.getString(R.string.dialogTips_quit_queue_title),
				nowActivity.getString(R.string.dialogTips_quit_queue_content)
		);
		dialogFragment.showNegativeBtn();
		dialogFragment.setOnDialogBtnClick(callBack);
		dialogFragment.show(nowActivity.getSupportFragmentManager(),"CancelQueueDialog");
		dialogFragment.setOnDismiss(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				isShowing = false;
			}
		});
	}
}
