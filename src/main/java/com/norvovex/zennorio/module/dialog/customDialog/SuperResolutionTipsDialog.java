/*
 * Shows a super-resolution tips dialog under a fixed fragment tag. initView registers both the
 * full-screen button and the close button through setCloseBtn.
 */
package com.norvovex.zennorio.module.dialog.customDialog;

import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;

public class SuperResolutionTipsDialog extends BaseDialogFragment {
    public static void show(FragmentManager fm) {
        SuperResolutionTipsDialog dialog = new SuperResolutionTipsDialog();
        dialog.show(fm, "SuperResolutionTipsDialog");
    }

    @Override
    protected void initView() {
        setCloseBtn(R.id.btn_fullscreen);
        setCloseBtn(R.id.btn_close);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_super_resolution_tips;
    }
}
