/*
 * Picker for one of three game control modes, shown as a radio group. newInstance stores the
 * current index in the arguments, and initData checks the matching button before any listener
 * exists. The first checked change then dismisses the dialog and reports the new index 0, 1 or 2
 * through OnDialogClick.
 */
package com.eldanex.gamesdk.dialog.example_dialog;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.base.BaseDialogFragment;
import com.eldanex.gamesdk.dialog.callback.OnDialogClick;

public class ChangeGameControlDialog extends BaseDialogFragment<Integer> {
    protected RadioGroup mGamepadRd;
    protected RadioButton mGamepadBox;
    protected RadioButton mGamepadKeybroad;
    protected RadioButton mGamepadTouch;

    /**
     * selectIndex goes into the arguments Bundle, while the callback is kept only in the inherited
     * field.
     */
    public static final ChangeGameControlDialog newInstance(int selectIndex, OnDialogClick<Integer> onDialogClick) {
        ChangeGameControlDialog changeGameControlDialog = new ChangeGameControlDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("selectIndex", selectIndex);
        changeGameControlDialog.setArguments(bundle);
        changeGameControlDialog.setOnDialogClick(onDialogClick);
        return changeGameControlDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialogfragment_changegamepad;
    }

    @Override
    protected void initListener() {
        mGamepadRd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Dismisses before reporting; with no callback set, a pick only closes the dialog.
                dismiss();
                if (mOnDialogClick != null) {
                    // Maps the checked id to 0, 1 or 2; any other id leaves the result at 0.
                    int changeResult = 0;
                    if (i == R.id.gamepad_box)
                        changeResult = 0;
                    else if (i == R.id.gamepad_keybrod)
                        changeResult = 1;
                    else if (i == R.id.gamepad_touch)
                        changeResult = 2;
                    mOnDialogClick.onSureClick(changeResult);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mGamepadRd = mRootView.findViewById(R.id.gamepad_rg);
        mGamepadBox = mRootView.findViewById(R.id.gamepad_box);
        mGamepadKeybroad = mRootView.findViewById(R.id.gamepad_keybrod);
        mGamepadTouch = mRootView.findViewById(R.id.gamepad_touch);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0, and values outside 0..2 check no button. Because
            // initListener runs after this, the initial check does not dismiss the dialog or
            // report a change.
            int selectIndex = bundle.getInt("selectIndex", 0);
            switch (selectIndex) {
                case 0:
                    mGamepadBox.setChecked(true);
                    break;
                case 1:
                    mGamepadKeybroad.setChecked(true);
                    break;
                case 2:
                    mGamepadTouch.setChecked(true);
                    break;
            }
        }
    }
}
