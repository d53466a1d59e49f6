/*
 * Deferred layout step for CustomJoystickPadView: if padWidth and padHeight are still 0, it fills
 * them from the measured size, then calls showChangedLayout or showDefaultLayout depending on the
 * value saved under the START button's key.
 */
package com.eldanex.gamesdk.gamecontrol.view;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.StringUtils;

class JoystickLayoutTask implements Runnable {
    final CustomJoystickPadView pad;

    JoystickLayoutTask(CustomJoystickPadView view) {
        pad = view;
    }

    @Override
    public void run() {
        if (pad.padWidth == 0) {
            pad.padWidth = pad.getWidth();
        }
        if (pad.padHeight == 0) {
            pad.padHeight = pad.getHeight();
        }
        // a stored value under this key means the layout was changed before
        if (StringUtils.isNotEmpty(pad.getSavedValue("change"+pad.getResString(R.string.obrevo_zennorio_ui_button_START)))) {
            pad.showChangedLayout();
        } else {
            pad.showDefaultLayout();
        }
    }

}
