/*
 * Callbacks for the default, cancel and save buttons.
 */
package com.eldanex.gamesdk.dialog.callback;

public interface OnSaveCustomConfigCallBack {
    void onDefaultClick();

    void onCancelClick();

    void onSaveClick();
}
