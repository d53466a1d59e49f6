package com.kr.android.channel.kuro.dialog.addition;

import android.content.Context;

import com.kr.android.channel.kuro.dialog.addition.douyin.DouyinParentsVerifySuccessDialog;

/**
 * Last step of this channel's guardian verification; the same screen and status check as the
 * Douyin one.
 */
public class ParentsVerifySuccessDialog extends DouyinParentsVerifySuccessDialog {

    /**
     * Everything comes from the Douyin dialog; this subclass only gives the channel its own type.
     */
    public ParentsVerifySuccessDialog(Context context) {
        super(context);
    }
}
