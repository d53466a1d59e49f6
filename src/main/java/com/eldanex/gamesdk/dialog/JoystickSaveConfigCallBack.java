/*
 * Routes the three buttons of SaveCustomConfigDialog to the joystick pad view of the
 * CustomHandleControlDialog held by the ShowSaveConfigDialogCallBack that created it. Cancel,
 * default and save call cancelCustomConfig, restoreDefaultConfig and saveCustomConfig.
 */
package com.eldanex.gamesdk.dialog;

import com.eldanex.gamesdk.dialog.callback.OnSaveCustomConfigCallBack;

class JoystickSaveConfigCallBack implements OnSaveCustomConfigCallBack {
    final ShowSaveConfigDialogCallBack joystickDialog;
    JoystickSaveConfigCallBack(ShowSaveConfigDialogCallBack joystickDialog){
        this.joystickDialog = joystickDialog;
    }
    @Override
    public void onCancelClick() {
        joystickDialog.dialog.mCustomJoystickPadView.cancelCustomConfig();
    }

    @Override
    public void onDefaultClick() {
        joystickDialog.dialog.mCustomJoystickPadView.restoreDefaultConfig();
    }

    @Override
    public void onSaveClick() {
        joystickDialog.dialog.mCustomJoystickPadView.saveCustomConfig();
    }
}
