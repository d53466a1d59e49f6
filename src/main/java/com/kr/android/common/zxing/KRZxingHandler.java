/*
 * Implements IScanner by forwarding each call to the shared ScanQRCodeBridge singleton, which
 * starts the scanner, shows the QR login dialog and routes results back; no state is kept here.
 */
package com.kr.android.common.zxing;

import android.app.Activity;
import android.content.Context;

import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.listener.KRDialogListener;
import com.kr.android.common.route.service.IScanner;

public class KRZxingHandler implements IScanner{

    /**
     * No setup is needed; the bridge is created lazily on first use.
     */
    @Override
    public void initialize(Context context) {

    }

    @Override
    public void scanQRCode(Activity activity, KRCallback callback) {
        ScanQRCodeBridge.getInstance().scan(activity,callback);
    }

    @Override
    public void showConfirmDialog(Activity activity, KRDialogListener listener, String content) {
        ScanQRCodeBridge.getInstance().showQRLogin(activity, listener, content);
    }

    @Override
    public void resumeActivity() {
        ScanQRCodeBridge.getInstance().resumeActivity();
    }

    @Override
    public void dismissDialog() {
        ScanQRCodeBridge.getInstance().dismissQRLogin();
    }
}
