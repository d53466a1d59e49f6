/*
 * Adapts the GeeTest client's success callback, passing its boolean and string through unchanged
 * with the what value fixed at construction appended.
 */
package com.kr.android.core.feature.geetest;

import com.geetest.captcha.GTCaptcha4Client;

public class KRJYOnSuccessCallBack implements GTCaptcha4Client.OnSuccessListener {

    private final int what;
    private final KRJYOnSuccessListener krOnSuccessListener;

    public KRJYOnSuccessCallBack(int what, KRJYOnSuccessListener krOnSuccessListener) {
        this.what = what;
        this.krOnSuccessListener = krOnSuccessListener;
    }

    @Override
    public void onSuccess(boolean b, String s) {
        // With a null listener the callback is dropped silently.
        if (krOnSuccessListener != null) {
            krOnSuccessListener.onSuccess(b, s, what);
        }
    }
}
