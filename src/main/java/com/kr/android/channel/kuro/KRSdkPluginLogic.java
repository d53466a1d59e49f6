/*
 * Channel logic that hooks the SDK's lifecycle and account calls into its own managers. At
 * application creation it sets up online-duration reporting, the handler for invalid tokens and
 * the ad-number source for tracking. At activity creation it registers the callbacks that run when
 * an account is cancelled. Login, logout, init and role setting go to the SDK manager. Payment is
 * first offered to an optional extension plugin, and only without that plugin does it go to the
 * normal pay flow. Feature checks read the init result the SDK manager holds, so they return false
 * or empty before init has finished.
 */
package com.kr.android.channel.kuro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.channel.kuro.dialog.pay.DouyinOrderQueryDialog;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.misc.error.HttpErrorProcessor;
import com.kr.android.channel.kuro.model.InitResult;
import com.kr.android.channel.kuro.multichannel.MultiChannelManager;
import com.kr.android.channel.kuro.persistence.SdkUserTable;
import com.kr.android.channel.kuro.third.login.ThirdController;
import com.kr.android.channel.kuro.utils.ReportOnlineDurationUtil;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.HttpErrorHelper;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.api.KrImp;
import com.kr.android.core.bridge.CoreBridge;
import com.kr.android.core.bridge.ICoreBridge;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.model.KROrderInfo;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.route.base.AbstractChannelLogic;
import com.kr.android.core.route.base.AbstractPluginLogic;
import com.kr.android.core.utils.CoreTrackerHelper;

public class KRSdkPluginLogic extends AbstractChannelLogic {

    @Override
    public void onApplicationCreate(Application application) {
        KRLogger.getInstance().i(getClass().getName() + " onApplicationCreate");
        //初始化在线时长上传
        ReportOnlineDurationUtil.getInstance().init(application);

        // Each invalid-token report gets its own processor instance.
        HttpErrorHelper.setListener((token) -> {
            HttpErrorProcessor processor = new HttpErrorProcessor();
            processor.onTokenInvalid(token);
        });

        CoreBridge.setITrackerBridge(MultiChannelManager::getAdNumber);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The bridge is replaced on each onCreate, so the callbacks capture the context from the
        // most recent activity creation.
        CoreBridge.setICoreBridge(new ICoreBridge() {
            @Override
            public void onEnterCancelPageSuccess() {
                // On a confirmed account cancellation the event is tracked first, then the session
                // is logged out, then the stored user record is deleted.
                CoreTrackerHelper.deleteAccountSucc(0, "");
                KrImp.getInstance().logout(context);
                SdkUserTable.getInstance(context).deleteUser();
            }

            @Override
            public void onCancellationComplete() {
                DialogStack.removeAllDialog();
            }
        });
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        KRLogger.getInstance().i(getClass().getName() + " onActivityResult");
        // The context is cast directly, so this callback expects an Activity.
        ThirdController.onActivityResult((Activity) context, requestCode, resultCode, data);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        KRLogger.getInstance().i(getClass().getName() + " init");
        // The base class init runs before the SDK manager is initialised.
        KRSdkManager.getInstance().init(context, true);
    }

    @Override
    public void login(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " login");
        KRSdkManager.getInstance().login();
    }

    @Override
    public void logout(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " logout");
        KRSdkManager.getInstance().logout();
    }

    @Override
    public void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo) {
        KRLogger.getInstance().i(getClass().getName() + " pay");
        KRManager krManager = KRManager.getInstance();
        boolean logined = krManager.isLoggedIn();
        // Payment requests made while logged out are dropped without any callback.
        if (!logined) {
            return;
        }

        // When the extension plugin is present it handles the whole payment, and the return below
        // keeps the normal pay flow from also running.
        AbstractPluginLogic abstractPluginLogic = PluginManager.getInstance().getExtendPlugin("douyin_game");
        if (abstractPluginLogic != null) {
            //调用抖音支付
            abstractPluginLogic.douyinPay(new KRCallback<KROrderInfo.DataBean>() {
                @Override
                public void onSuccess(final KROrderInfo.DataBean dataBean) {
                    // The success result arrives on another thread, so the dialog is built on the
                    // UI thread, and only while the game activity is still alive.
                    ThreadManager.getInstance().runOnUiThread(() -> {
                        Activity activity = KRManager.getInstance().getGameActivity();
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }

                        new DouyinOrderQueryDialog(activity)
                                .setOrderNumber(dataBean.ordNum)
                                .setPrice(String.valueOf(dataBean.amount / 100.0))
                                .setProductName(dataBean.goodsName)
                                .showDialog();
                    });
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
            return;
        }

        KRSdkManager.getInstance().pay(context, orderInfo, roleInfo);
    }

    @Override
    public boolean isScanQRCode() {
        // Before init the init result may not be filled in, so this returns false.
        boolean inited = KRManager.getInstance().isInited();
        if (!inited) {
            return false;
        }

        InitResult initResult = KRSdkManager.getInstance().getInitResult();
        // Each level of the nested init data is checked for null, and QR login counts as enabled
        // only when the flag is exactly 1.
        return initResult != null
                && initResult.data != null
                && initResult.data.thirdLogin != null
                && initResult.data.thirdLogin.qrLogin != null
                && initResult.data.thirdLogin.qrLogin.enabled == 1;
    }

    @Override
    public boolean isUserCenterAvailable() {
        // The user center counts as available only when a non-empty account-center URL came back
        // from init.
        return !TextUtils.isEmpty(getUserCenterUrl());
    }

    @Override
    public String getUserCenterUrl() {
        InitResult initResult = KRSdkManager.getInstance().getInitResult();
        // A missing init result or empty URL gives an empty string rather than null.
        if (initResult == null
                || initResult.data == null
                || initResult.data.clientUrl == null
                || TextUtils.isEmpty(initResult.data.clientUrl.accCenterUrl)) {
            return "";
        }

        return initResult.data.clientUrl.accCenterUrl;
    }

    @Override
    public void setRole(RoleInfo roleInfo) {
        // Role info is passed on only while a game activity exists; otherwise the call does
        // nothing.
        Activity activity = KRManager.getInstance().getGameActivity();
        if (activity != null) {
            KRSdkManager.getInstance().setRoleInfo(activity, roleInfo);
        }
    }

    @Override
    public void showSDKAgreementSetting() {
        KRSdkManager.getInstance().showSDKAgreementSetting();
    }

    @Override
    public void notifyKickResult(String result) {
        KRSdkManager.getInstance().cpKickOffCallBackWithResult(result);
    }

    @Override
    public void onDestroy(Context context) {
        // Third-party login and login dialogs are released for the activity before the base class
        // destroy runs.
        Activity activity = ContextUtils.getActivityFromContext(context);
        ThirdController.onDestroy(activity);
        KRLoginManager.getInstance().releaseDialog(activity);
        super.onDestroy(context);
    }
}
