/*
 * Handles ConfirmDialog's cancel button: it dismisses the dialog first, then calls onCancelClick
 * on the click callback, skipping that call when none is set.
 */
package com.eldanex.gamesdk.dialog;

import android.view.View;

    class ConfirmCancelClickListener implements android.view.View.OnClickListener {
        final ConfirmDialog dialog;
        ConfirmCancelClickListener(ConfirmDialog dialog){
            this.dialog = dialog;
        }
        @Override
        public void onClick(View view) {
            dialog.dismiss();
            if(dialog.mOnDialogClick != null){
                dialog.mOnDialogClick.onCancelClick();
            }
        }
    }
