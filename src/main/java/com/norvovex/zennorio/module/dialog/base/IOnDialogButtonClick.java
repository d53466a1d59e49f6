/*
 * Callbacks for the base dialog's buttons; a negative click reports onNegativeBtnClick and then
 * onCloseBtnClick.
 */
package com.norvovex.zennorio.module.dialog.base;

public interface IOnDialogButtonClick {
    void onPositiveBtnClick();
    void onCloseBtnClick();
    void onNegativeBtnClick();
}
