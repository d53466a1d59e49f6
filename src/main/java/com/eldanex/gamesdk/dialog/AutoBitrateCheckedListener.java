/*
 * Forwards each change of SeekDialog's auto-bitrate switch to the dialog's OnSeekDialogCallBack,
 * and does nothing while no callback is set.
 */
package com.eldanex.gamesdk.dialog;

import android.widget.CompoundButton;

class AutoBitrateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SeekDialog dialog;
    AutoBitrateCheckedListener(SeekDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (dialog.mOnSeekDialogCallBack != null){
            dialog.mOnSeekDialogCallBack.onAutoSetBitrate(isChecked);
        }
    }
}
