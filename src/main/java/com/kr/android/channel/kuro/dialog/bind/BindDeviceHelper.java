/*
 * Decides what happens after login from the current user's device-binding status, and sends the
 * device-binding request. bindDevice reads the SDK user. With no user, or a status other than 1 or
 * 2, it goes straight to the login callback. Status 1 shows the binding prompt, and status 2
 * reports the exception and shows account tips. requestBindDevice calls the login manager, then on
 * the UI thread either clears every dialog and completes login when the result code is 0, or shows
 * the server message or a connection-failure tip.
 */
package com.kr.android.channel.kuro.dialog.bind;

import android.app.Activity;
import android.content.Context;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.dialog.common.LoadingDialog;
import com.kr.android.channel.kuro.dialog.account.AccountExceptionTips;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.utils.ToastTipUtils;

/**
 * 设备绑定请求等辅助类
 */
public class BindDeviceHelper {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private BindDeviceHelper() {
    }

    /**
     * 处理绑定设备
     */
    public static void bindDevice(Context context) {
        SdkUser sdkUser = KRSdkManager.getInstance().getSdkUser();
        // A missing user skips all binding checks and still fires the login callback.
        if (sdkUser == null) {
            KRSdkManager.getInstance().handleLoginCallBack();
            return;
        }

        if (sdkUser.bindDevStat == 1) {
            //当前设备未绑定, 弹窗显示
            WarningDialogCreator.showBindDeviceDialog(context, sdkUser.bindDevMsg);
        } else if (sdkUser.bindDevStat == 2) {
            //设备绑定异常
            KRSdkManager.getInstance().handleBindDeviceException();
            new AccountExceptionTips(context).showDialog();
        } else {
            //其他状态直接回调登录
            KRSdkManager.getInstance().handleLoginCallBack();
        }
    }

    /**
     * 请求绑定设备
     */
    public static void requestBindDevice() {
        Activity activity = KRManager.getInstance().getGameActivity();
        // Without a game activity no request is sent and nothing is reported back.
        if (activity == null) {
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        KRLoginManager.getInstance().bindDevice(new KRCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Handled on the UI thread because it touches dialogs and toasts; the loading
                // dialog is dismissed first on both success and error.
                ThreadManager.getInstance().runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    if (result.code == 0) {
                        // Clearing the whole dialog stack before the login callback removes the
                        // binding prompt and any dialog beneath it.
                        DialogStack.removeAllDialog();
                        KRSdkManager.getInstance().handleLoginCallBack();
                    } else {
                        ToastTipUtils.showTips(result.msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                ThreadManager.getInstance().runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    ToastTipUtils.showConnectionFailedTips();
                });
            }
        });
    }
}
