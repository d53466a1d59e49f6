/*
 * Drives a resend-style countdown on a TextView. callStart sets a running flag and starts the
 * timer, and each tick disables clicks and shows the remaining seconds in the disabled color.
 * onFinish clears the flag and restores clickable text in the clickable color. An attach-state
 * listener cancels the timer when the view leaves the window and starts it again on reattach while
 * the flag is set.
 */
package com.kr.android.base.tool;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    /**
     * Set only by callStart and cleared only by onFinish; the attach listener reads it, so a
     * cancel on detach leaves it true.
     */
    private boolean mIsCountdownRunning = false;
    private String mDisableTextPrefix;
    private final int mClickableColor;
    private final int mDisableColor;

    public CountDownTimerUtils(TextView textview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textview;
        mClickableColor = ResourcesUtils.getColor(textview.getContext(), "kr_text_get_phone_code");
        mDisableColor = ResourcesUtils.getColor(textview.getContext(), "kr_text_disable_get_phone_code");
        textview.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (mIsCountdownRunning) {
                    // CountDownTimer.start restarts from the full millisInFuture, so a reattached
                    // view counts down from the beginning again.
                    start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (mIsCountdownRunning) {
                    cancel();
                }
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        if(TextUtils.isEmpty(mDisableTextPrefix))
            mDisableTextPrefix = ResourcesUtils.getString(mTextView.getContext(), "kr_sended");
        // Integer division truncates, so 59,400 ms remaining yields "(59s)", which is passed as
        // the format argument to the prefix string.
        String sMillis = "(" + millisUntilFinished / 1000 + "s)";
        sMillis = String.format(mDisableTextPrefix, new Object[]{sMillis});
        SpannableString spannableString = new SpannableString(sMillis);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mDisableColor);
        spannableString.setSpan(colorSpan, 0, sMillis.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mIsCountdownRunning = false;
        mTextView.setText("重新获取");
        mTextView.setTextColor(mClickableColor);
        mTextView.setClickable(true);
    }

    public void callStart(){
        mIsCountdownRunning = true;
        this.start();
    }
}
