/*
 * Singleton that links the scan caller, CaptureActivity and the QR login dialog. scan stores the
 * callback and starts CaptureActivity; results come back through handleSuccess or handleFailed to
 * that callback. CaptureActivity registers through setCaptureActivity so showQRLogin can finish it
 * and resumeActivity can rerun its onResume.
 */
package com.kr.android.common.zxing;

import android.app.Activity;
import android.content.Intent;

import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.listener.KRDialogListener;
import com.kr.android.common.zxing.android.CaptureActivity;
import com.kr.android.common.zxing.view.QRCodeLogin;

public class ScanQRCodeBridge {


    /**
     * volatile makes the double-checked lock publish a fully built instance to other threads.
     */
    private static volatile ScanQRCodeBridge INSTANCE = null;

    private KRCallback callback;
    private QRCodeLogin qrCodeLogin;
    private CaptureActivity captureActivity;

    public void setCaptureActivity(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    private ScanQRCodeBridge() {

    }


    /**
     * The outer check skips locking once created; the inner one, under the class lock, stops two
     * threads both constructing.
     */
    public static ScanQRCodeBridge getInstance() {

        if (INSTANCE == null) {
            synchronized (ScanQRCodeBridge.class) {
                if (INSTANCE == null)
                    INSTANCE = new ScanQRCodeBridge();
            }
        }
        return INSTANCE;
    }

    public void showQRLogin(Activity activity, KRDialogListener listener, String content) {
        if (captureActivity != null)
            captureActivity.finish();

        qrCodeLogin = new QRCodeLogin(activity);
        qrCodeLogin.setContent(content);
        qrCodeLogin.show(listener);
    }

    public void resumeActivity() {
        if (captureActivity != null)
            captureActivity.onResume();
    }
    public void dismissQRLogin() {
        if (qrCodeLogin != null)
            qrCodeLogin.dismiss();
    }


    /**
     * Each call replaces the stored callback, so only the latest caller gets the result.
     */
    public void scan(Activity activity, KRCallback callback){
        this.callback = callback;
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Does nothing until scan has stored a callback.
     */
    public void handleSuccess(String result){
        if(callback!=null){
            callback.onSuccess(result);
        }
    }

    public void handleFailed(String result){
        if(callback!=null){
            callback.onError(result);
        }
    }
}
