/*
 * Handles SeekDialog's cancel button by dismissing only; the callback is not called and the
 * progress is not reported.
 */
package com.eldanex.gamesdk.dialog;

import android.view.View;

    class SeekCancelClickListener implements android.view.View.OnClickListener {
        final SeekDialog dialog;
        SeekCancelClickListener(SeekDialog dialog){
            this.dialog = dialog;
        }
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
