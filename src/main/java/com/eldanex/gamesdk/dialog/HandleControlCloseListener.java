/*
 * Handles the close button of CustomHandleControlDialog: it dismisses the dialog, then calls
 * onClose on the CloseDialogCallBack if one has been set.
 */
package com.eldanex.gamesdk.dialog;

import android.view.View;

class HandleControlCloseListener implements android.view.View.OnClickListener {
    final CustomHandleControlDialog dialog;
    HandleControlCloseListener(CustomHandleControlDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if(dialog.mOnCloseDialogCallBack != null){
            dialog.mOnCloseDialogCallBack.onClose();
        }
    }
}
