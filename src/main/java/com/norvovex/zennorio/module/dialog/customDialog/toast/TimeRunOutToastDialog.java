/*
 * Toast telling the user their time has run out, with a charge button. The text names the current
 * and the next pay types, or only the next one when the current type is 3.
 */
package com.norvovex.zennorio.module.dialog.customDialog.toast;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.utils.CommonString;

public class TimeRunOutToastDialog extends ToastDialog
{
    public static TimeRunOutToastDialog Show(FragmentManager fragmentManager, OpenToastRequest openToastRequest, DialogInterface.OnDismissListener onDismissListener)
    {
        TimeRunOutToastDialog toastDialog = new TimeRunOutToastDialog();
        toastDialog.doShow(fragmentManager, openToastRequest, onDismissListener);
        return toastDialog;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.zennorio_dialog_toast_time_run_out;
    }

    protected void initContent()
    {
        // Marks the charge button as the positive button. ToastDialog forwards its click to the
        // request's onChargeClick when a callback was given.
        setPositiveBtn(R.id.tv_charge);
        TextView tvContent = mRootView.findViewById(R.id.tv_content);
        int currentPayType = mOpenToastRequest.currentPayType;
        int nextPayType = mOpenToastRequest.nextPayType;
        String contentText;
        // Pay type 3 uses a string with a single placeholder for the next type; other types fill
        // two placeholders, current type first and then next type.
        if(currentPayType == 3)
        {
            contentText = String.format(getString(R.string.toast_left_time_card), CommonString.getPayTypeString(getContext(),nextPayType));
        }
        else
        {
            contentText = String.format(getString(R.string.toast_left_time_pay), CommonString.getPayTypeString(getContext(),currentPayType), CommonString.getPayTypeString(getContext(),nextPayType));
        }
        tvContent.setText(contentText);
    }
}
