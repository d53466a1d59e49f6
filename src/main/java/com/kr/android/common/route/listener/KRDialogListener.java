/*
 * Receives the dialog content on confirm or cancel, as taken by IScanner.showConfirmDialog.
 */
package com.kr.android.common.route.listener;

public interface KRDialogListener {
    void onConfirm(String content);

    void onCancel(String content);
}
