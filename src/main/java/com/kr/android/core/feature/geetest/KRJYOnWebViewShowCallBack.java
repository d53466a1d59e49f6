/*
 * Adapts the GeeTest client's web-view-shown callback, which carries no arguments, into one that
 * reports the what value fixed at construction.
 */
package com.kr.android.core.feature.geetest;

import com.geetest.captcha.GTCaptcha4Client;

public class KRJYOnWebViewShowCallBack implements GTCaptcha4Client.OnWebViewShowListener {

    private int what;
    private KRJYOnWebViewShowListener krOnWebViewShowListener;

    public KRJYOnWebViewShowCallBack(int what, KRJYOnWebViewShowListener krOnWebViewShowListener) {
        this.what = what;
        this.krOnWebViewShowListener = krOnWebViewShowListener;
    }

    @Override
    public void onWebViewShow() {
        // Nothing happens when no listener was supplied.
        if (krOnWebViewShowListener != null) {
            krOnWebViewShowListener.onWebViewShow(what);
        }
    }
}
