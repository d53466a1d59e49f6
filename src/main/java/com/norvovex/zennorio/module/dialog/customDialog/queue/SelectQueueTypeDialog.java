/*
 * Lets the user pick the fast or normal queue and shows each estimated wait in whole minutes.
 * iv_quick acts as the positive button and iv_normal as the negative button for the given
 * IOnDialogButtonClick, and two views close the dialog.
 */
package com.norvovex.zennorio.module.dialog.customDialog.queue;

import android.text.Html;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

/**
 * 选择快速排队或者普通排队的弹窗
 */
public class SelectQueueTypeDialog extends BaseDialogFragment {
    /**
     * Read in initView; zero or below falls back to 1 minute.
     */
    public int fastWaiting;// 快速排队，单位：秒
    /**
     * Read in initView; zero or below falls back to 5 minutes.
     */
    public int slowWaiting;// 普通排队，单位：秒

    public static SelectQueueTypeDialog show(FragmentManager ft, int fastWaiting, int slowWaiting, IOnDialogButtonClick onDialogButtonClick) {
        SelectQueueTypeDialog selectQueueTypeDialog = new SelectQueueTypeDialog();
        selectQueueTypeDialog.fastWaiting = fastWaiting;
        selectQueueTypeDialog.slowWaiting = slowWaiting;
        // The wait fields are set before show, so they are in place when initView reads them.
        selectQueueTypeDialog.show(ft, "SelectQueueTypeDialog");
        selectQueueTypeDialog.showNegativeBtn();
        selectQueueTypeDialog.setCantCloseOnTouchOutside(true);
        selectQueueTypeDialog.setOnDialogBtnClick(onDialogButtonClick);
        return selectQueueTypeDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_queue_select;
    }

    @Override
    protected void initView() {
        setPositiveBtnAndNegativeBtn(R.id.iv_quick, R.id.iv_normal);
        setCloseBtn(R.id.btn_close);
        setCloseBtn(R.id.close_full);
        TextView tv_quickTime = mRootView.findViewById(R.id.tv_quick_time);
        // Seconds to whole minutes, at least 1: 300 gives 5, 30 gives 0 raised to 1, 0 falls back
        // to 1.
        tv_quickTime.setText(Html.fromHtml(String.format(getString(R.string.dialog_queue_select_waiting), Math.max(1, (fastWaiting > 0 ? fastWaiting / 60 : 1)))));
        TextView tv_normalTime = mRootView.findViewById(R.id.tv_normal_time);
        // Same conversion, but zero or below gives 5: 600 gives 10, -1 gives 5.
        tv_normalTime.setText(Html.fromHtml(String.format(getString(R.string.dialog_queue_select_waiting), Math.max(1, (slowWaiting > 0 ? slowWaiting / 60 : 5)))));
    }
}
