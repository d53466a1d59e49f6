/*
 * Handles ConfirmDialog's sure button: it dismisses the dialog, then passes the fixed string
 * "dismiss" to onSureClick when a click callback is set.
 */
package com.eldanex.gamesdk.dialog;

import android.view.View;

    class ConfirmSureClickListener implements android.view.View.OnClickListener {
        final ConfirmDialog dialog;
        ConfirmSureClickListener(ConfirmDialog dialog){
            this.dialog = dialog;
        }
        @Override
        public void onClick(View view) {
            dialog.dismiss();
            if(dialog.mOnDialogClick != null){
                dialog.mOnDialogClick.onSureClick("dismiss");
            }
        }
    }
