/*
 * Toast for the no-input countdown. After the base toast is built, it writes the remaining seconds
 * into the content text and refreshes that text once a second. A java.util.Timer ticks on a
 * background thread, and each tick is moved to the UI thread. The timer is cancelled when the
 * count reaches zero or when the dialog is dismissed.
 */
package com.norvovex.zennorio.module.dialog.customDialog.toast;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class NoInputToastDialog extends ToastDialog
{
    /**
     * Non-null while a countdown runs, and also guards against starting a second timer.
     */
    private Timer mConsumeMinuteTimer;
    /**
     * After the first assignment, this is changed only inside UI-thread runnables.
     */
    private int mLeftSecond;

    public static NoInputToastDialog Show(FragmentManager fragmentManager, OpenToastRequest openToastRequest, DialogInterface.OnDismissListener onDismissListener)
    {
        NoInputToastDialog toastDialog = new NoInputToastDialog();
        toastDialog.doShow(fragmentManager, openToastRequest, onDismissListener);
        return toastDialog;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initView()
    {
        // The base initView sets the close button, the content and the progress bar; this code
        // then replaces the content text.
        super.initView();
        if (mOpenToastRequest == null)
        {
            return;
        }
        int goToLoginTime = mOpenToastRequest.getDuration();
        // A remaining duration of 0 starts no countdown and keeps the base content text.
        if (goToLoginTime > 0)
        {
            startConsumeMinuteTimer(goToLoginTime);
        }
    }

    @SuppressLint("DefaultLocale")
    private void startConsumeMinuteTimer(int milliSeconds)
    {
        mLeftSecond = TimeUtils.milliSecondToSecond(milliSeconds);
        final TextView mTvContent = mRootView.findViewById(R.id.tv_content);
        // The pattern pads to two digits and appends a literal s, so 7 becomes 07s and 12 stays
        // 12s.
        final DecimalFormat decimalFormat = new DecimalFormat("00s");
        mTvContent.setText(String.format(mRootView.getResources().getString(R.string.toast_no_action_left_second), decimalFormat.format(mLeftSecond)));
        // The text is refreshed before this check so a repeat call still updates it, while only
        // one timer ever runs.
        if(mConsumeMinuteTimer != null)
        {
            return;
        }
        mConsumeMinuteTimer = new Timer();
        // With a delay of 0 the first tick runs at once. If the count starts at 8, the text shows
        // 08s, then goes straight to 07s, then drops one step per second down to 00s, where the
        // timer is cancelled.
        mConsumeMinuteTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // Once the fragment has detached there is no activity to post to, so the tick is
                // dropped.
                if(getActivity() == null)
                {
                    return;
                }
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        mLeftSecond --;
                        if(mLeftSecond <= 0)
                        {
                            // Cancelling here stops any further ticks; the final 00s text is still
                            // written below.
                            clearConsumeMinuteTimer();
                        }
                        if (mTvContent != null)
                        {
                            mTvContent.setText(String.format(mRootView.getResources().getString(R.string.toast_no_action_left_second), decimalFormat.format(mLeftSecond)));
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void clearConsumeMinuteTimer()
    {
        if(mConsumeMinuteTimer == null)
        {
            return;
        }
        mConsumeMinuteTimer.cancel();
        mConsumeMinuteTimer = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        // Cancel before the base dismiss handling so that no later tick writes text into a
        // dismissed view.
        clearConsumeMinuteTimer();
        super.onDismiss(dialog);
    }
}
