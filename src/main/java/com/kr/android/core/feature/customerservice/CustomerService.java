/*
 * Entry point for the in-game customer service chat, routing each request to one of two providers
 * by the remote config flag zhiChiSwitch: the ZhiChi plugin when true, QiYuSdkManager otherwise. A
 * request passes a fast-click check, then, for logged-in callers, a server token check before
 * doShow picks the provider; with no remote config nothing opens. onLoginSuccess and logout
 * forward lifecycle events only to the ZhiChi provider.
 */
package com.kr.android.core.feature.customerservice;

import android.app.Activity;
import android.os.Handler;

import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.CustomerServiceParams;
import com.kr.android.core.model.CustomerServiceRemoteConfig;
import com.kr.android.core.model.TokenCheckResult;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.plugin.customerservice.ZhiChiPluginHelper;
import com.kr.android.core.service.KrHttpCommonCallback;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.ErrorMsgHelper;
import com.kr.android.core.utils.FastClickChecker;
import com.kr.android.core.utils.ToastTipUtils;

public class CustomerService {

    private CustomerService() {
    }

    /**
     * Convenience overload for portrait display that copies the current role info from KRManager
     * into new params.
     */
    public static void show(int isLogin, int from) {
        CustomerServiceParams params = new CustomerServiceParams();
        params.setIsLogin(isLogin);
        params.setFrom(from);
        params.setIsLandscape(false);
        RoleInfo roleInfo = KRManager.getInstance().getRoleInfo();
        params.setRoleInfo(roleInfo);
        show(params);
    }

    public static void show(final CustomerServiceParams params) {
        // Returns early when FastClickChecker reports a fast repeat for this key, before any token
        // request is made.
        if (FastClickChecker.isFast("KEY_CUSTOMER_SERVICE")) return;
        // Only isLogin == 1 triggers the token check; any other value opens the chat directly.
        if (params.getIsLogin() == 1) {
            KRManager.getInstance().requestCheckToken(new KrHttpCommonCallback<TokenCheckResult>() {
                @Override
                public void onSuccess(TokenCheckResult data) {
                    doShow(params);
                }

                @Override
                public void onError(int code, KrDefaultException exception) {
                    // On a failed check the user sees a toast and the chat stays closed; the
                    // failure is tracked with the provider name, qiyu or zhichi, only when remote
                    // config exists.
                    String msg = ErrorMsgHelper.getMsgForShow(AppGlobals.getApplication(), exception);
                    ToastTipUtils.showTips(msg);
                    CustomerServiceRemoteConfig config = KRManager.getInstance().getCustomerServiceRemoteConfig();
                    if (config == null) return;
                    String type = "qiyu";
                    if (config.zhiChiSwitch) {
                        type = "zhichi";
                    }
                    CoreTrackerHelper.customerservice_fail(String.valueOf(code), exception.getMessage(), params.getIsLogin(), params.getFrom(), type);
                }
            });
        } else {
            doShow(params);
        }
    }

    private static void doShow(CustomerServiceParams params) {
        // Without remote config neither provider can be chosen, so the request ends here silently.
        CustomerServiceRemoteConfig config = KRManager.getInstance().getCustomerServiceRemoteConfig();
        if (config == null) return;
        if (config.zhiChiSwitch) {
            showZhiChi(params);
        } else {
            showQiYu(params);
        }
    }

    private static void showZhiChi(final CustomerServiceParams params) {
        // Both providers need the game activity; without one the request is dropped.
        Activity activity = KRManager.getInstance().getGameActivity();
        if (activity == null) {
            return;
        }
        ZhiChiPluginHelper.INSTANCE.openChat(activity, params);
    }

    private static void showQiYu(final CustomerServiceParams params) {
        final Activity gameActivity = KRManager.getInstance().getGameActivity();
        if (gameActivity == null) {
            return;
        }
        // When QiYu is not yet initialised it is initialised again and checked once after 3000 ms:
        // still not ready shows a toast asking for a restart, otherwise the chat opens then.
        if (!QiYuSdkManager.isInit()) {
            KRLogger.getInstance().d("二次初始化七鱼SDK");
            QiYuSdkManager.initQiYuSdk();
            // new Handler() binds to the calling thread's Looper, so this branch must run on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!QiYuSdkManager.isInit()) {
                        ToastTipUtils.showTips("客服参数异常，请尝试重启！");
                    } else {
                        QiYuSdkManager.openQiYuCustomer(gameActivity, params);
                    }
                }
            }, 3000);
        } else {
            QiYuSdkManager.openQiYuCustomer(gameActivity, params);
        }
    }

    /**
     * Only ZhiChi gets the unread-message listener after login; QiYu needs nothing here.
     */
    public static void onLoginSuccess() {
        CustomerServiceRemoteConfig config = KRManager.getInstance().getCustomerServiceRemoteConfig();
        if (config == null) return;
        if (config.zhiChiSwitch) {
            ZhiChiPluginHelper.INSTANCE.setupUnreadMessageListener();
        }
    }

    /**
     * Logout is forwarded to ZhiChi only; with QiYu selected or no config it does nothing.
     */
    public static void logout() {
        CustomerServiceRemoteConfig config = KRManager.getInstance().getCustomerServiceRemoteConfig();
        if (config == null) return;
        if (config.zhiChiSwitch) {
            ZhiChiPluginHelper.INSTANCE.onLogout();
        }
    }

}
