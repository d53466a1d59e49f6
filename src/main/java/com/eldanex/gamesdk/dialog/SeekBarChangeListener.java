/*
 * Keeps SeekDialog's callback and labels in step with its seek bar, asking the callback for both
 * label texts at each progress value.
 */
package com.eldanex.gamesdk.dialog;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final SeekDialog dialog;

    SeekBarChangeListener(SeekDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (dialog.mOnSeekDialogCallBack != null) {
            dialog.mOnSeekDialogCallBack.onSeekChange(progress);
            dialog.mTvCurrent.setText(dialog.mOnSeekDialogCallBack.currentMsg(progress));
            dialog.mTvContent.setText(dialog.mOnSeekDialogCallBack.contentMsg(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reports the final position again on release, so after a drag the callback sees that
        // value twice.
        int progress = seekBar.getProgress();
        if (dialog.mOnSeekDialogCallBack != null){
            dialog.mOnSeekDialogCallBack.onSeekChange(progress);
            dialog.mTvCurrent.setText(dialog.mOnSeekDialogCallBack.currentMsg(progress));
            dialog.mTvContent.setText(dialog.mOnSeekDialogCallBack.contentMsg(progress));
        }
    }
}
