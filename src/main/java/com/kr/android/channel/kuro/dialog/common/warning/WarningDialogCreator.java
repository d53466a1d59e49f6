/*
 * Builds and shows the SDK's modal warning dialogs as static helpers. Each helper sets up a
 * WarningDialog with a title, a message and button labels, then attaches a listener that sends
 * button taps to SDK managers: exit, retry init, log out, real-name entry, or the device-binding
 * flow. Every helper goes through showSafe, so nothing is shown when the context's activity is
 * already dead, and otherwise the dialog is built and shown on the UI thread. The bind-device
 * dialog leads into a second confirmation dialog before the bind request is sent.
 */
package com.kr.android.channel.kuro.dialog.common.warning;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.WarningDialog;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.addition.RealNameDialog;
import com.kr.android.channel.kuro.dialog.bind.BindDeviceHelper;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.StatusCheckResult;
import com.kr.android.channel.kuro.utils.ReportOnlineDurationUtil;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;
import com.kr.sdk.internal.SdkGlobalCallbackHelper;

public class WarningDialogCreator {
    /**
     * No instances; every entry point is static.
     */
    private WarningDialogCreator() {
    }

    /**
     * 显示初始化失败弹窗
     */
    public static void showInitFailedDialog(final Context context, String message, boolean isSwitchHost) {
        // The message is shown as given. The retry button can first switch the request host and
        // then re-runs init on the same context.
        showSafe(context, () -> new WarningDialog(context)
                .setTitleResId("kr_tishi")
                .setMessageText(message)
                .setNegativeBtnText("退出游戏")
                .setPositiveBtnText("重试")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                        // The dialog is closed and exited before the game is told about the exit
                        // or the process ends.
                        dialog.closeDialog();
                        // 退出游戏
                        dialog.exit();
                        // If a global callback is registered, the game receives an exit-success
                        // callback and ends itself. Otherwise the process is killed at once with
                        // status 0.
                        if (SdkGlobalCallbackHelper.hasCallback()) {
                            SdkGlobalCallbackHelper.callbackExitGameSuccess();
                        } else {
                            System.exit(0);
                        }
                    }

                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        dialog.closeDialog();
                        // 如果是切换域名重试，则重新设置下请求地址
                        if (isSwitchHost) {
                            // This happens before the init retry below, so the retried init runs
                            // only after the host switch.
                            KRequest.getInstance().switchHost();
                        }
                        // 重试初始化
                        KRSdkManager.getInstance().init(context, false);
                    }
                }).showDialog()
        );
    }

    /**
     * 显示实名提示弹窗
     */
    public static void showRealNameTipsDialog(final Context context) {
        // The tag set below identifies this dialog by its view type. Declining logs the user out,
        // and accepting opens the real-name dialog.
        showSafe(context, () -> new WarningDialog(context)
                .setTitleResId("kr_tishi")
                .setMessageResId("kr_real_name_tips_message")
                .setNegativeBtnResId("kr_real_name_tips_negative")
                .setPositiveBtnResId("kr_real_name_tips_positive")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                        dialog.closeDialog();
                        // 注销掉当前用户
                        KRSdkManager.getInstance().logout();
                    }

                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        // This dialog is not closed here, so the real-name dialog opens on top of
                        // it and the tips remain behind it.
                        String title = ResourcesUtils.getString(context, "kr_realname");
                        new RealNameDialog(context)
                                .setSdkUser(KRSdkManager.getInstance().getSdkUser())
                                .setTitle(title)
                                .showDialog();
                    }
                }).setTAG(Constants.ViewType.V_REALNAME_TIPS).showDialog()
        );
    }

    /**
     * 显示强制下线提示弹窗
     */
    public static void showForcingOfflineTipsDialog(final Activity activity, final String message) {
        // Only the confirm button is shown, and showing the dialog sends an "sdk_offline" tracking
        // event.
        showSafe(activity, () -> new WarningDialog(activity)
                .setTitleResId("kr_tishi")
                .setMessageText(message)
                .hideNegativeBtn()
                .setPositiveBtnResId("kr_ok")
                .setOnDialogShowListener(() -> KRTracker.getInstance().track("sdk_offline"))
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    // Left empty because the negative button is hidden.
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                    }

                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        // Order: log out through the plugin manager using the dialog's context,
                        // then notify kick listeners with code 0 and the same message, then close.
                        PluginManager.getInstance().logout(dialog.getContext());
                        // 强制下线了
                        KRManager.getInstance().notifyKickListener(0, message);
                        // 关闭dialog
                        dialog.closeDialog();
                    }
                }).showDialog()
        );
    }

    /**
     * 显示拒绝登录弹窗
     */
    public static void showRejectLoginDialog(final Activity activity, final String message) {
        // Exit leaves the game in the same way as the init-failure dialog. Changing account closes
        // this dialog and logs out.
        showSafe(activity, () -> new WarningDialog(activity)
                .setTitleResId("kr_tishi")
                .setMessageText(message)
                .setNegativeBtnResId("kr_exit_game")
                .setPositiveBtnResId("kr_change_account")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                        // No closeDialog call here; exit() is the only dialog call before the game
                        // is ended.
                        dialog.exit();
                        if (SdkGlobalCallbackHelper.hasCallback()) {
                            SdkGlobalCallbackHelper.callbackExitGameSuccess();
                        } else {
                            System.exit(0);
                        }
                    }

                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        dialog.closeDialog();
                        //登出
                        KRSdkManager.getInstance().logout();
                    }
                }).showDialog()
        );
    }

    /**
     * 显示防沉迷提示弹窗
     */
    public static void showAntiAddictionTipsDialog(final Context context, final String message) {
        // Offers real-name verification now or later. Whether "later" also logs out depends on the
        // reported remaining play time.
        showSafe(context, () -> new WarningDialog(context)
                .setTitleResId("kr_tishi")
                .setMessageText(message)
                .setNegativeBtnResId("kr_next_time")
                .setPositiveBtnResId("kr_verify_right_now")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                        // Logout happens only when a report with data exists and its remaining
                        // seconds are exactly 0. For example, 0 closes the dialog and logs out,
                        // 120 just closes it, and a missing report or missing data just closes it.
                        StatusCheckResult reportOnlineBean = ReportOnlineDurationUtil.getInstance().getReportOnlineBean();
                        if (reportOnlineBean != null
                                && reportOnlineBean.data != null
                                && reportOnlineBean.data.surplusTimeSec.intValue() == 0) {
                            dialog.closeDialog();
                            //登出
                            KRSdkManager.getInstance().logout();
                        } else {
                            dialog.closeDialog();
                        }
                    }

                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        // Same as the real-name tips dialog: this dialog stays open under the new
                        // real-name dialog.
                        String title = ResourcesUtils.getString(context, "kr_realname");
                        new RealNameDialog(context)
                                .setSdkUser(KRSdkManager.getInstance().getSdkUser())
                                .setTitle(title)
                                .showDialog();
                    }
                }).showDialog()
        );
    }

    /**
     * 显示家长验证失败弹窗，点击按钮继续实名
     */
    public static void showParentsVerifyFailDialog(final Context context, final String message) {
        // Shows a single OK button that goes back into the real-name flow.
        showSafe(context, () -> new WarningDialog(context)
                .setTitleResId("kr_title_real_name_failed")
                .setMessageText(message)
                .hideNegativeBtn()
                .setPositiveBtnResId("kr_ok")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    // The dialog is not closed here; handleRealName takes over from this point.
                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        //点击按钮，进入实名页面
                        KRSdkManager.getInstance().handleRealName();
                    }

                    // Left empty because the negative button is hidden.
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                    }
                }).showDialog()
        );
    }

    /**
     * 显示支付失败提示弹窗
     */
    public static void showPayFailDialog(final Context context) {
        // Title and message both come from resources; the only button just closes the dialog.
        showSafe(context, () -> new WarningDialog(context)
                .setTitleResId("kr_pay_fail")
                .setMessageResId("kr_repay")
                .hideNegativeBtn()
                .setPositiveBtnResId("kr_i_know")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        dialog.closeDialog();
                    }

                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                    }
                }).showDialog()
        );
    }

    /**
     * 显示绑定信息弹窗
     */
    public static void showBindDeviceDialog(final Context context, String message) {
        // A null or empty message falls back to the resource string kr_bind_device_tips. The
        // result is computed before posting, so the lambda captures a final value.
        final String text = TextUtils.isEmpty(message)
                ? ResourcesUtils.getString(context, "kr_bind_device_tips") : message;

        showSafe(context, () -> new WarningDialog(context)
                .setTitleResId("kr_title_bind_device_dialog")
                .setMessageText(text)
                .setNegativeBtnResId("kr_bind_device_dialog_negative_btn")
                .setPositiveBtnResId("kr_bind_device_dialog_positive_btn")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    // The dialog is not closed here. Logout runs before login, so the login prompt
                    // starts with no user signed in.
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                        // 点击取消按钮，认定为用户注销
                        KRSdkManager.getInstance().logout();
                        // 拉起登录
                        KRSdkManager.getInstance().login();
                    }

                    // The confirmation dialog opens over this one, which stays open.
                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        // 点击绑定按钮，显示绑定确认弹窗
                        showBindDeviceConfirmDialog(context);
                    }
                }).showDialog()
        );
    }

    /**
     * 显示绑定设备确认弹窗
     */
    public static void showBindDeviceConfirmDialog(final Context context) {
        // Labels and message are fixed strings rather than resources. Cancel dismisses the dialog,
        // and confirm sends the bind request while leaving the dialog open.
        showSafe(context, () -> new WarningDialog(context)
                .setTitleResId("kr_tishi")
                .setMessageText("您正在绑定当前使用的设备，请确认是否要绑定？")
                .setNegativeBtnText("取消")
                .setPositiveBtnText("确认")
                .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(CommonDialog dialog) {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void onPositiveBtnClick(CommonDialog dialog) {
                        BindDeviceHelper.requestBindDevice();
                    }
                }).showDialog()
        );
    }

    /**
     * 弹窗所在的activity已经被销毁时不再弹窗，否则在UI线程中显示
     */
    public static void showSafe(Context context, Runnable runnable) {
        // The check runs on the calling thread at call time. If it passes, the runnable is posted
        // and the dialog is built later on the UI thread.
        if (ContextUtils.checkActivityDead(context)) {
            return;
        }
        ThreadManager.getInstance().runOnUiThread(runnable);
    }
}
