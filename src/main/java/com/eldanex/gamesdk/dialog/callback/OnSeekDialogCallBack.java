/*
 * Seek dialog hooks: text per progress value, change and confirm events, and the auto-bitrate
 * toggle.
 */
package com.eldanex.gamesdk.dialog.callback;

public interface OnSeekDialogCallBack {
    String currentMsg(int progress);

    String contentMsg(int progress);

    void onSeekChange(int progress);

    void onSureClick(int progress);

    void onAutoSetBitrate(boolean isAutoSetBitrate);
}
