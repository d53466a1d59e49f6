/*
 * Toast announcing a pay-type change. It names the current pay type in its own layout and shows
 * the coin icon only for pay type 3, while the base class still runs the progress bar and the
 * auto-dismiss.
 */
package com.norvovex.zennorio.module.dialog.customDialog.toast;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.utils.CommonString;

public class PayTypeChangeToastDialog extends ToastDialog
{
    public static PayTypeChangeToastDialog Show(FragmentManager fragmentManager, OpenToastRequest openToastRequest, DialogInterface.OnDismissListener onDismissListener)
    {
        PayTypeChangeToastDialog toastDialog = new PayTypeChangeToastDialog();
        toastDialog.doShow(fragmentManager, openToastRequest, onDismissListener);
        return toastDialog;
    }

    @Override
    protected int getLayoutId()
    {
        // This layout must also contain the progress_bar and image_bg views, because the base
        // initProgressBar looks them up.
        return R.layout.zennorio_dialog_toast_pay_type_change;
    }


    /**
     * The base initView calls this only after checking that the request is non-null.
     */
    protected void initContent() {
        int currentPayType = mOpenToastRequest.currentPayType;
        TextView tvMinute = mRootView.findViewById(R.id.tv_minute);
        tvMinute.setText(CommonString.getPayTypeString(getContext(),currentPayType));

        ImageView ivCoin = mRootView.findViewById(R.id.iv_coin);
        ivCoin.setVisibility(currentPayType == 3 ? View.VISIBLE : View.GONE);

    }

}
