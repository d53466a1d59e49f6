// Stand-in for the GeeTest captcha / GeeGuard SDK (not served by any registry): only the members this app calls.
package com.geetest.captcha;

import android.app.Dialog;
import android.content.Context;

/**
 * Captcha client bound to an activity. The captcha page is served by GeeTest and cannot be shown
 * here, so a verification ends at once in the failure listener.
 */
public class GTCaptcha4Client {

    private Context context;
    private String captchaId;
    private GTCaptcha4Config config;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private OnWebViewShowListener webViewShowListener;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        webViewShowListener = listener;
        return this;
    }

    /** Reports that the captcha cannot be shown. */
    public void verifyWithUI() {
        if (failureListener != null) {
            failureListener.onFailure("{\"code\":\"-1\",\"msg\":\"captcha is not available in this build\","
                    + "\"captcha_id\":\"" + captchaId + "\"}");
        }
    }

    /** Drops the activity, settings and listeners. */
    public void destroy() {
        context = null;
        config = null;
        successListener = null;
        failureListener = null;
        webViewShowListener = null;
    }

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    public interface OnDialogShowListener {
        void actionBeforeDialogShow(Dialog dialog);

        void actionAfterDialogShow(Dialog dialog);

        void onDialogFocusChanged(Dialog dialog, boolean isWindowFocus);
    }
}
