/*
 * Callbacks a toast request carries: one for the charge button click and one for the dialog's
 * dismissal.
 */
package com.norvovex.zennorio.module.dialog.customDialog.toast;

public interface IToastCallback {
    void onChargeClick();
    void onClose();
}
