/*
 * Shows a list of nodes and reports the chosen index through IOnSelectNode, either on confirm or
 * when a countdown runs out. Show fills the instance fields before showing, and initView builds
 * the list and starts the countdown. A Timer ticks once a second on its own thread and posts each
 * tick to the UI thread. Each tick writes the remaining seconds into the confirm label; at zero it
 * dismisses and reports the current selection. onDismiss cancels the timer.
 */
package com.norvovex.zennorio.module.dialog.customDialog.nodelist;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.define.Interface.IRecycleItemClickListener;
import com.norvovex.zennorio.define.bean.NodeBean;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NodeListDialog extends BaseDialogFragment {
    /**
     * Starts at 0, so if the user never taps a row the first node is reported.
     */
    private int mSelectNodeIndex = 0;
    private IOnSelectNode mOnSelectNode;
    /**
     * Seconds left before auto-selection; a value of 0 or less means no timer is started.
     */
    private int mAutoSelectLeftSecond = 10;
    private List<NodeBean> mNodeBeanList;
    private Timer mAutoCloseTimer;
    @Override
    protected int getLayoutId(){return R.layout.zennorio_dialog_nodelist;}


    public static void Show(FragmentManager fragmentManager, int autoSelectLeftSecond, List<NodeBean> nodeInfo, IOnSelectNode onSelectNode, DialogInterface.OnDismissListener onDismissListener) {
        NodeListDialog nodeListDialog = new NodeListDialog();
        nodeListDialog.mOnSelectNode = onSelectNode;
        nodeListDialog.mNodeBeanList = nodeInfo;
        nodeListDialog.mAutoSelectLeftSecond = autoSelectLeftSecond;
        nodeListDialog.setOnDismiss(onDismissListener);

        nodeListDialog.setOnDialogBtnClick(new IOnDialogButtonClick() {
            @Override
            public void onPositiveBtnClick() {
                // Confirm reports whichever index the last row tap stored.
                onSelectNode.onSelectNode(nodeListDialog.mSelectNodeIndex);
            }

            @Override
            public void onCloseBtnClick() {
            }

            @Override
            public void onNegativeBtnClick() {
            }
        });
        nodeListDialog.show(fragmentManager, "NodeListDialog");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling here stops further ticks once the dialog is dismissed by any path.
        clearAutoCloseTimer();
        super.onDismiss(dialog);
    }

    @Override
    protected void initView() {
        setCloseBtn(R.id.btn_close);
        setPositiveBtn(R.id.tv_sure);
        NodeListRecycleAdapter nodeListRecycleAdapter = new NodeListRecycleAdapter(getContext(), mNodeBeanList);
        nodeListRecycleAdapter.setOnItemClickListener(new IRecycleItemClickListener() {
            @Override
            public void onItemClick(int i) {
                mSelectNodeIndex = i;
            }
        });
        RecyclerView recyclerView = mRootView.findViewById(R.id.rv_nodeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(nodeListRecycleAdapter);
        startAutoCloseTimer();
    }

    private void clearAutoCloseTimer()
    {
        if(mAutoCloseTimer == null){return;}

        mAutoCloseTimer.cancel();
        mAutoCloseTimer = null;
    }

    private void startAutoCloseTimer()
    {
        // Prevents a second timer if initView runs again while one is active.
        if(mAutoCloseTimer != null) {return;}

        if(this.mAutoSelectLeftSecond <= 0) { return;}

        mAutoCloseTimer = new Timer();
        // A delay of 0 makes the first tick run at once. With 10 seconds, the label shows 10, 9, …
        // 1, and the eleventh tick, about ten seconds in, finds 0 and auto-selects.
        mAutoCloseTimer.schedule(new AutoCloseTimerTask(), 0, 1000);
    }

    // Counts down once per second and auto-selects the current node when it reaches zero
    private class AutoCloseTimerTask extends TimerTask {
        @Override
        public void run() {
            Activity activity = getActivity();
            // The task runs on the timer thread; if the fragment is detached there is no activity
            // to post to, so the tick is skipped.
            if(activity == null) { return;}

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mAutoSelectLeftSecond <= 0) {
                        // The timer is cleared first, so the clear inside onDismiss finds null and
                        // does nothing.
                        clearAutoCloseTimer();
                        dismissAllowingStateLoss();
                        mOnSelectNode.onSelectNode(mSelectNodeIndex);
                        return;
                    }
                    TextView tv_sure = mRootView.findViewById(R.id.tv_sure);
                    String stringTips = MyApplication.Instance.getResources().
                            getString(R.string.dialogTips_nodeList_ok);
                    // The confirm label shows the resource string formatted with the seconds left,
                    // and the count drops by one after each display.
                    tv_sure.setText(String.format(stringTips, mAutoSelectLeftSecond));
                    --mAutoSelectLeftSecond;
                }
            });
        }
    }
}
