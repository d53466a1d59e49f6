/*
 * Shows a node-loading dialog. newInstance enables setCantClose and setFullScreen and returns the
 * dialog for the caller to show, and getStyle supplies ZennoRioDialogNoDim.
 */
package com.norvovex.zennorio.module.dialog.customDialog;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;

public class ServerNodeLoadingDialog extends BaseDialogFragment {

    public static ServerNodeLoadingDialog newInstance() {
        ServerNodeLoadingDialog dialog = new ServerNodeLoadingDialog();
        dialog.setCantClose(true);
        dialog.setFullScreen(true);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_node_loading;
    }

    @Override
    protected int getStyle() {
        return R.style.ZennoRioDialogNoDim;
    }

    @Override
    protected int parentWay() {
        return 1;
    }
}
