/*
 * Callbacks for the five entries of the game settings menu.
 */
package com.eldanex.gamesdk.dialog.callback;

public interface OnGameSettingCallBack {
    void onDefinitionBitrateClick();

    void onCustomGameControlClick();

    void onShowGameControlClick();

    void onGameInputTextClick();

    void onGameExitClick();
}
