/*
 * Adapts the GeeTest client's failure callback, adding the what value fixed at construction so the
 * receiver gets it alongside the error string.
 */
package com.kr.android.core.feature.geetest;

import com.geetest.captcha.GTCaptcha4Client;

public class KRJYOnFailureCallBack implements GTCaptcha4Client.OnFailureListener {
    private int what;
    private KRJYOnFailureListener krOnFailureListener;

    public KRJYOnFailureCallBack(int what, KRJYOnFailureListener krOnFailureListener) {
        this.what = what;
        this.krOnFailureListener = krOnFailureListener;
    }

    @Override
    public void onFailure(String s) {
        // A null listener makes the callback do nothing.
        if (krOnFailureListener != null) {
            krOnFailureListener.onFailure(s, what);
        }
    }
}
