/*
 * When the joystick pad view signals through onClose, this creates a new SaveCustomConfigDialog,
 * wires its buttons through JoystickSaveConfigCallBack, and shows it with the host dialog's
 * activity fragment manager under the tag "11".
 */
package com.eldanex.gamesdk.dialog;

import app.overlay.OverlayCloseCallBack;

import com.eldanex.gamesdk.dialog.example_dialog.SaveCustomConfigDialog;

class ShowSaveConfigDialogCallBack  implements OverlayCloseCallBack {

    final CustomHandleControlDialog dialog;
    ShowSaveConfigDialogCallBack(CustomHandleControlDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClose() {
        SaveCustomConfigDialog joystickDialog = SaveCustomConfigDialog.newInstance();
        joystickDialog.setOnSaveCustomConfigCallBack(new JoystickSaveConfigCallBack(this));
        joystickDialog.show(dialog.mActivity.getSupportFragmentManager(),"11");
    }
}
