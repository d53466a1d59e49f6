/*
 * Receives the show and dismiss events of every LoadingDialog.
 */
package com.kr.android.base.view.dialog.common;

public interface LoadingDialogCallback {
    void onShow();

    void dismiss();
}
