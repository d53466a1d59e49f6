/*
 * Shows one toast at a time. open shows a request at once when nothing is showing, and otherwise
 * queues it by priority. Each dialog gets this manager as its dismiss listener, so a dismissal
 * runs onClose, which clears the showing toast and posts the next queued request to the handler.
 * close removes a request and moves on to the next one; clear drops the queue and the fragment
 * manager.
 */
package com.norvovex.zennorio.module.dialog.customDialog.toast;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;

import java.util.Comparator;
import java.util.PriorityQueue;

public class ToastManager implements DialogInterface.OnDismissListener {


    private class ToastComparator implements Comparator<OpenToastRequest> {
        @Override
        public int compare(OpenToastRequest o1, OpenToastRequest o2) {
            // Smaller types come first, so a queued type 0 countdown shows before a reward, a
            // run-out or a pay-type toast; types 0 to 3 cannot overflow this subtraction.
            return o1.toastType - o2.toastType;
        }
    }

    /**
     * 3 is only the initial capacity, and the queue grows beyond it; requests with equal types
     * have no fixed order.
     */
    private PriorityQueue<OpenToastRequest> pendingToasts = new PriorityQueue<>(3,new ToastComparator());

    /**
     * Non-null means a toast is on screen and any new request must wait in the queue.
     */
    private ToastDialog showingToast = null;

    private Handler handler = null;

    private FragmentManager fragmentManager;
    public ToastManager(FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }
    public void open(OpenToastRequest openToastRequest){
        // new Handler() binds to the calling thread's Looper, so the first open must come from a
        // thread that has one.
        if(handler == null) handler = new Handler();
        if(showingToast == null)
        {
            doOpen(openToastRequest);
        }
        else {
            pendingToasts.add(openToastRequest);
        }
    }

    /**
     * Dismissing also calls onDismiss and with it onClose, so onClose may run twice, and the checks
     * in the posted task cover that.
     */
    public void close(OpenToastRequest openToastRequest) {
        if(showingToast != null) showingToast.dismiss();
        showingToast = null;
        // Removes the request if it is still queued; a request that is not in the queue is
        // ignored.
        pendingToasts.remove(openToastRequest);
        onClose();
    }

    private void doOpen(OpenToastRequest openToastRequest){
        // A request with a negative duration is not shown, and the next queued request is tried
        // instead.
        if(openToastRequest.getDuration() < 0) {
            onClose();
            return;
        }
        switch (openToastRequest.toastType)
        {
            case 3:
                showingToast = PayTypeChangeToastDialog.Show(fragmentManager,openToastRequest,this);
                break;

            case 2:
                showingToast = TimeRunOutToastDialog.Show(fragmentManager,openToastRequest,this);
                break;
            case 1:
                showingToast = RewardToastDialog.Show(fragmentManager,openToastRequest,this);
                break;
            //挂机用到
            case 0:
                showingToast = NoInputToastDialog.Show(fragmentManager,openToastRequest,this);
                break;
            default:
                showingToast = ToastDialog.Show(fragmentManager,openToastRequest,this);
                break;
        }
    }

    private void onClose(){
        showingToast = null;
        if(pendingToasts.isEmpty()) return;
        if(handler == null) handler = new Handler();
        // Posting lets the dismissing dialog finish before the next one is shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // the queue may have been emptied, or a toast shown, before this runs
                if(showingToast != null) return;
                OpenToastRequest next = pendingToasts.poll();
                if(next == null) return;
                ToastManager.this.doOpen(next);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onClose();
    }

    public void clear() {
        pendingToasts.clear();
        fragmentManager = null;
    }

}
