/*
 * Holds one static LoadingDialogCallback shared by all loading dialogs; setting a new one replaces
 * the old, and null stops forwarding.
 */
package com.kr.android.base.view.dialog.common;

public class LoadingDialogCallbackHelper {
    private LoadingDialogCallbackHelper() {
    }

    private static LoadingDialogCallback sLoadingDialogCallback;

    public static void setLoadingDialogCallback(LoadingDialogCallback loadingDialogCallback) {
        LoadingDialogCallbackHelper.sLoadingDialogCallback = loadingDialogCallback;
    }

    public static LoadingDialogCallback getLoadingDialogCallback() {
        return sLoadingDialogCallback;
    }
}
