/*
 * Confirm dialog anchored to the top, with three image buttons for default, cancel and save. Each
 * tap dismisses the dialog and then, if a callback is set, calls the matching
 * OnSaveCustomConfigCallBack method. It differs from the base defaults only in its style resource
 * and layout, and the callback is held in a field set after newInstance.
 */
package com.eldanex.gamesdk.dialog.example_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.base.BaseDialogFragment;
import com.eldanex.gamesdk.dialog.callback.OnSaveCustomConfigCallBack;

public class SaveCustomConfigDialog extends BaseDialogFragment {
    private OnSaveCustomConfigCallBack mOnSaveCustomConfigCallBack;
    private ImageView mBtnDefault;
    private ImageView mBtnCancle;
    private ImageView mBtnSave;

    /**
     * Arguments start empty; the callback comes from setOnSaveCustomConfigCallBack.
     */
    public static SaveCustomConfigDialog newInstance() {
        Bundle bundle = new Bundle();
        SaveCustomConfigDialog saveCustomConfigDialog = new SaveCustomConfigDialog();
        saveCustomConfigDialog.setArguments(bundle);
        return saveCustomConfigDialog;
    }

    public void setOnSaveCustomConfigCallBack(OnSaveCustomConfigCallBack onSaveCustomConfigCallBack) {
        mOnSaveCustomConfigCallBack = onSaveCustomConfigCallBack;
    }

    /**
     * Replaces the base style id while keeping the base STYLE_NO_FRAME; setStyle applies the pair
     * in onCreate.
     */
    @Override
    protected int getStyleId() {
        return R.style.ObreVo_UI_Full_DialogFragment_Style;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialogfragment_save_custom_config;
    }

    @Override
    protected void initListener() {
        // Each handler dismisses first, so the dialog closes even when no callback is set.
        mBtnDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnSaveCustomConfigCallBack != null) {
                    mOnSaveCustomConfigCallBack.onDefaultClick();
                }
            }
        });
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnSaveCustomConfigCallBack != null) {
                    mOnSaveCustomConfigCallBack.onCancelClick();
                }
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnSaveCustomConfigCallBack != null) {
                    mOnSaveCustomConfigCallBack.onSaveClick();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Runs from onActivityCreated, when getDialog already has a window for initGravity.
        initGravity(Gravity.TOP);

        mBtnDefault = mRootView.findViewById(R.id.obrevo_zennorio_custompad_default_btn);
        mBtnCancle = mRootView.findViewById(R.id.obrevo_zennorio_custompad_cancel_btn);
        mBtnSave = mRootView.findViewById(R.id.obrevo_zennorio_custompad_save_btn);
    }

    @Override
    protected void initData() {

    }
}
