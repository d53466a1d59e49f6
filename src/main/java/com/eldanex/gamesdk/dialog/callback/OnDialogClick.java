/*
 * Two-button result callback; the sure button carries a value of type T.
 */
package com.eldanex.gamesdk.dialog.callback;

public interface OnDialogClick<T> {
    void onCancelClick();

    void onSureClick(T data);
}
