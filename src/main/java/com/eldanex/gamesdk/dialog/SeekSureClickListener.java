/*
 * Handles SeekDialog's sure button: it reads the bar's progress before dismissing, then passes
 * that value to onSureClick when a callback is set.
 */
package com.eldanex.gamesdk.dialog;

import android.view.View;

    class SeekSureClickListener implements android.view.View.OnClickListener {
        final SeekDialog dialog;
        SeekSureClickListener(SeekDialog dialog){
            this.dialog = dialog;
        }
        @Override
        public void onClick(View view) {
            int progress = dialog.mSeekBar.getProgress();
            dialog.dismiss();
            if(dialog.mOnSeekDialogCallBack != null){
                dialog.mOnSeekDialogCallBack.onSureClick(progress);
            }
        }
    }
