/*
 * Callback run when the user confirms an HTTP-failure or retry dialog.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

public interface IOnHttpFailClick {
	void onSureClick();
}
