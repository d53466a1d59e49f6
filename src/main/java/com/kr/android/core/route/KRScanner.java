/*
 * Runs a QR-code login flow on top of an injected scanner service. The steps are a permission
 * check, the scan, reporting the code to the server, a confirm dialog, and then a confirm or
 * cancel request. Each step starts the next one from its callback, so control passes from
 * scanQRCode to scanQRCodeEvent and then to login or cancel. When the camera permission has just
 * been granted, control is handed to KrImp.scanQRCode. One loadingDialog field is shared by all
 * these callbacks; scanQRCode creates it, and the later steps show or dismiss whatever that call
 * set.
 */
package com.kr.android.core.route;

import android.app.Activity;
import android.os.Build;

import com.kr.android.base.permission.XXPermissions;
import com.kr.android.base.permission.callback.OnPermission;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.WarningDialog;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.base.view.dialog.common.LoadingDialog;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.listener.KRDialogListener;
import com.kr.android.common.route.service.IScanner;
import com.kr.android.core.api.KrImp;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.utils.ToastTipUtils;
import com.kr.android.krouter.launcher.KRouter;

import java.util.HashMap;
import java.util.List;

public class KRScanner {
    private static volatile KRScanner INSTANCE;
    //由KRouter注入
    IScanner scanner;
    /**
     * Replaced on every scanQRCode call, so the later callbacks act on the newest dialog.
     */
    private LoadingDialog loadingDialog;

    public static KRScanner getInstance() {
        if (INSTANCE == null) {
            synchronized (KRScanner.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRScanner();
                }
            }
        }
        return INSTANCE;
    }

    private KRScanner() {
        KRouter.getInstance().inject(this);
    }

    /**
     * kr扫码登录
     */
    public void scanQRCode(Activity activity) {
        // Without an injected scanner nothing runs, not even tracking.
        if (scanner != null) {
            // Dialog creation, the permission check and the scan start all run on the UI thread.
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog = new LoadingDialog(activity);
                    // Below Android 6.0 the runtime check is skipped. On newer versions a missing
                    // camera permission shows the explanation dialog and stops here, leaving the
                    // next step to the grant callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!XXPermissions.isHasPermission(activity, "android.permission.CAMERA")) {
                            showRequestPermissionDialog(activity);
                            return;
                        }
                    }
                    if (activity == null) return;
                    // The scan result becomes text through string concatenation, so a null result
                    // reaches scanQRCodeEvent as the text null; scan errors are ignored.
                    scanner.scanQRCode(activity, new KrHttpOldCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            scanQRCodeEvent(activity, data + "");
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                    // Tracked right after the scan starts, without waiting for its result.
                    KRTracker.getInstance().track("scanlogin_show");
                }
            });
        }
    }

    /**
     * The negative button is hidden; the positive button requests the permission and then closes
     * the dialog.
     */
    private void showRequestPermissionDialog(Activity activity) {
        new WarningDialog(activity)
                .setTitleText("授权提示")
                .setMessageText("需要授权相机权限以使用扫码功能")
                .hideNegativeBtn()
                .setPositiveBtnText("好的")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {

                    }

                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        requestPermission(activity);
                        dialog.closeDialog();
                    }
                })
                .showDialog();

    }

    private void requestPermission(Activity activity) {
        XXPermissions.with(activity)
                .permission("android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // On grant, control passes to KrImp.scanQRCode with the same activity;
                        // isAll is not consulted.
                        KrImp.getInstance().scanQRCode(activity);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, per the logged text; both branches only
                        // log, and no scan starts.
                        if (quick) {
                            KRLogger.getInstance().openLog("被永久拒绝授权，请手动授予权限" + denied);
                        } else {
                            KRLogger.getInstance().openLog("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 扫码登录事件上报给服务器，成功后弹出确认弹窗，提示操作
     *
     * @param qrCode   二维码内容
     */
    private void scanQRCodeEvent(Activity activity, final String qrCode) {
        // The code is sent with the general parameters only when the user is logged in; otherwise
        // a toast is shown and the loading dialog is dismissed.
        HashMap<String, Object> parameters = KRManager.getInstance().getGeneralParameters();
        parameters.put("qrCode", qrCode);
        if (KRManager.getInstance().isLoggedIn()) {
            KRequest.getInstance()
                    .post(KRConstants.KRSdkUrl.QRCODE_SCAN_EVENT)
                    .addParams(parameters)
                    .build()
                    .execute(new KrHttpOldCallback<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult response) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Code 0 opens the scanner's confirm dialog, and login or cancel send
                            // the qrCode passed back by the listener, not the captured one. Any
                            // other code shows the server message and calls
                            // scanner.resumeActivity.
                            if (response.code != null && response.code == 0) {
                                scanner.showConfirmDialog(activity, new KRDialogListener() {
                                    @Override
                                    public void onConfirm(String qrCode) {
                                        // The loading dialog is shown again while the confirm
                                        // request runs; login dismisses it on every outcome.
                                        loadingDialog.show();
                                        KRScanner.this.login(qrCode);
                                    }

                                    @Override
                                    public void onCancel(String qrCode) {
                                        KRScanner.this.cancel(qrCode);
                                    }
                                }, qrCode);
                            } else {
                                ToastTipUtils.showTips(response.msg);
                                scanner.resumeActivity();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // Network errors only close the loading dialog and show no message.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
            // Tracked when the request is sent, not when it succeeds.
            KRTracker.getInstance().track("scanlogin_modal");
        } else {
            ToastTipUtils.showTips("请先登录再扫码！");
            loadingDialog.dismiss();
        }
    }

    private void cancel(String qrCode) {
        // Posts to the same endpoint as login, with opType cancel; the response is not handled.
        HashMap<String, Object> parameters = KRManager.getInstance().getGeneralParameters();
        parameters.put("qrCode", qrCode);
        parameters.put("opType", "cancel");//操作类型(confirm:登录 cancel:取消)
        KRequest.getInstance()
                .post(KRConstants.KRSdkUrl.QRCODE_SCAN_CONFIRM)
                .addParams(parameters)
                .build()
                .execute(new KrHttpOldCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult response) {

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * 扫码登录点击事件
     */
    private void login(String qrCode) {
        // Tracks agreement before sending. Code 0 shows the message and closes the scanner dialog;
        // other codes show the message only when a response exists; errors just hide the loading
        // dialog.
        KRTracker.getInstance().track("scanlogin_agree");
        HashMap<String, Object> parameters = KRManager.getInstance().getGeneralParameters();
        parameters.put("qrCode", qrCode);
        parameters.put("opType", "confirm");//操作类型(confirm:登录 cancel:取消)
        KRequest.getInstance()
                .post(KRConstants.KRSdkUrl.QRCODE_SCAN_CONFIRM)
                .addParams(parameters)
                .build()
                .execute(new KrHttpOldCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult response) {
                        loadingDialog.dismiss();
                        if (response != null && response.code != null && response.code == 0) {
                            ToastTipUtils.showTips(response.msg);
                            scanner.dismissDialog();
                        } else {
                            if (response != null) {
                                ToastTipUtils.showTips(response.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        loadingDialog.dismiss();
                    }
                });
    }
}
