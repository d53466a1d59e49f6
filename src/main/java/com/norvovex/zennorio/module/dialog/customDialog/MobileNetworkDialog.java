/*
 * Shows a mobile-network notice with sure and cancel buttons, two close buttons and HTML-formatted
 * content. The static show displays it, then enables the negative button and attaches the caller's
 * click handler.
 */
package com.norvovex.zennorio.module.dialog.customDialog;

import android.text.Html;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

public class MobileNetworkDialog extends BaseDialogFragment {

    /**
     * The fragment transaction that show commits runs later, so on the main thread the two calls
     * after it happen before the fragment is created.
     */
    public static void show(FragmentManager fm, IOnDialogButtonClick click) {
        MobileNetworkDialog dialog = new MobileNetworkDialog();
        dialog.show(fm, "MobileNetworkDialog");
        dialog.showNegativeBtn();
        dialog.setOnDialogBtnClick(click);
    }

    @Override
    protected void initView() {
        setPositiveBtnAndNegativeBtn(R.id.tv_sure_network, R.id.tv_cancel_network);
        setCloseBtn(R.id.btn_close);
        setCloseBtn(R.id.btn_fullscreen);
        TextView tvContent1 = mRootView.findViewById(R.id.tv_content);
        // Html.fromHtml turns the markup in the string resource into styled text.
        tvContent1.setText(Html.fromHtml(getString(R.string.dialogTips_content1_wifi)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_mobile_network;
    }
}
