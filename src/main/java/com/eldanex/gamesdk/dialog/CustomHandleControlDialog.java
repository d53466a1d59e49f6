/*
 * Hosts a CustomJoystickPadView for adjusting a custom configuration, along with a close button.
 * The close button goes through HandleControlCloseListener, which dismisses the dialog and then
 * calls the CloseDialogCallBack. The pad view's save request goes through
 * ShowSaveConfigDialogCallBack, which opens a save dialog whose buttons act back on this pad view.
 */
package com.eldanex.gamesdk.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.base.BaseDialogFragment;
import com.eldanex.gamesdk.gamecontrol.view.CustomJoystickPadView;

public class CustomHandleControlDialog extends BaseDialogFragment{
    /**
     * Package-private so that JoystickSaveConfigCallBack can reach it through
     * ShowSaveConfigDialogCallBack.
     */
    CustomJoystickPadView mCustomJoystickPadView;
    private ImageView close_btn;
    CloseDialogCallBack mOnCloseDialogCallBack;
    public interface CloseDialogCallBack{
        void onClose();
    }
    public static CustomHandleControlDialog newInstance(){
        Bundle bundle = new Bundle();
        CustomHandleControlDialog dialog = new CustomHandleControlDialog();
        dialog.setArguments(bundle);
        // Passes false to the base class's outside/back dismiss setting; the close button
        // dismisses the dialog explicitly.
        dialog.setCanOutSideBackDismiss(false);
        return dialog;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialogfragment_custom_handlecontrol;
    }

    @Override
    protected void initListener() {
        close_btn.setOnClickListener(new HandleControlCloseListener(this));
        mCustomJoystickPadView.setOnShowSaveDialogCallBack(new ShowSaveConfigDialogCallBack(this));
    }


    @Override
    protected void initView() {
        mCustomJoystickPadView = mRootView.findViewById(R.id.custom_handle_control);
        close_btn = mRootView.findViewById(R.id.obrevo_zennorio_close_btn);
    }

    public void setOnCloseDialogCallBack(CloseDialogCallBack onCloseDialogCallBack) {
        this.mOnCloseDialogCallBack = onCloseDialogCallBack;
    }
}
