/*
 * Shows a loading layout as a dialog; newInstance builds it with setCantClose(true) and hands it
 * back unshown for the caller to display.
 */
package com.norvovex.zennorio.module.dialog.customDialog;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;

public class LoadingDialog extends BaseDialogFragment {

    public static LoadingDialog newInstance() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setCantClose(true);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_loading;
    }
}
