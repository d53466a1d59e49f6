/*
 * QR scanning provider: scanQRCode reports through a KRCallback, showConfirmDialog takes the
 * scanned content and routes confirm or cancel to a KRDialogListener, and dismissDialog closes
 * that dialog.
 */
package com.kr.android.common.route.service;

import android.app.Activity;

import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.listener.KRDialogListener;
import com.kr.android.krouter.facade.template.IProvider;

public interface IScanner extends IProvider {

    /**
     * 调起扫码
     *
     * @param activity   act 上下文对象
     * @param krCallback 成功或失败回调
     */
    void scanQRCode(Activity activity, KRCallback krCallback);

    void resumeActivity();

    void showConfirmDialog(final Activity activity, KRDialogListener krDialogListener,
                           String qrContent);

    void dismissDialog();
}
