/*
 * Notifies the settings panel's host when its back icon is tapped.
 */
package com.norvovex.zennorio.module.game.setting;

public interface ISettingListener {
    void onExit();
}
