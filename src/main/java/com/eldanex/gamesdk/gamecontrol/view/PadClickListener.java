/*
 * Forwards a click on the pad to its padClickCallback, and does nothing while no callback is set.
 */
package com.eldanex.gamesdk.gamecontrol.view;

import android.view.View;

class PadClickListener implements View.OnClickListener {
    final CustomJoystickPadView pad;

    PadClickListener(CustomJoystickPadView view) {
        pad = view;
    }

    @Override
    public void onClick(View view) {
        if (pad.padClickCallback != null) {
            pad.padClickCallback.onPadClick();
        }
    }

}
