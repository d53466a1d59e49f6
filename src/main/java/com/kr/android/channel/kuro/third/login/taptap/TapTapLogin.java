/*
 * Starts a TapTap login by handing the configured app id, serialized as JSON, to an
 * IndependentProcessActivity under the task key "TASK_TAPTAP_LOGIN". execLogin then runs in that
 * activity: it initialises the TapTap login SDK for the CN region, logs out any current session,
 * registers a result callback and requests the "public_profile" scope. Results go back as
 * broadcasts limited to this app's package: success carries the AccessToken and failure carries an
 * AccountGlobalError. After either broadcast the SDK callback is unregistered and the host
 * activity finished, while a cancel only unregisters and finishes. init must run before the
 * isInited check, and the callback must be registered before startTapLogin.
 */
package com.kr.android.channel.kuro.third.login.taptap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.channel.kuro.feature.independentprocess.data.TapTapInitParams;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.InitResult;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.feature.independentprocess.IndependentProcessActivity;
import com.kr.android.core.utils.CpLogger;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.LoginSdkConfig;
import com.taptap.sdk.RegionType;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.TapTapSdk;

public class TapTapLogin {
    private static final String TAG = "TapTapLogin";

    /**
     * Holds static methods only, so no instances are created.
     */
    private TapTapLogin() {}

    /**
     * Returns true only after the activity has been launched; a disabled flag, an empty appId or
     * any exception all yield false.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean login(Activity activity) {
        try {
            // A null anywhere in this chain of init-result fields throws, and the catch below
            // turns that into false.
            InitResult.DataBean.ThirdLoginBean.TapTapBean tapTapBean = KRSdkManager.getInstance().getInitResult().data.thirdLogin.taptap;
            if (tapTapBean.enabled != 1) {
                return false;
            }

            if (TextUtils.isEmpty(tapTapBean.appId)) {
                return false;
            }

            // 在独立进程中执行TapTap登录
            TapTapInitParams params = new TapTapInitParams();
            params.setAppId(tapTapBean.appId);
            // The parameters cross to the activity as a JSON string, so TapTapInitParams must
            // serialize with fastjson.
            IndependentProcessActivity.start(activity, "TASK_TAPTAP_LOGIN", JSON.toJSONString(params));
            return true;
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
            return false;
        }
    }

    /**
     * Exceptions are logged and swallowed here, so execLogin detects a failed init through
     * TapTapSdk.isInited instead.
     */
    private static void init(Context context, String taptapAppId) {
        try {
            LoginSdkConfig sdkConfig = new LoginSdkConfig();
            sdkConfig.regionType = RegionType.CN;
            TapLoginHelper.init(context, taptapAppId, sdkConfig);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    @SuppressWarnings({"CaughtExceptionImmediatelyRethrown", "deprecation"})
    public static void execLogin(Activity activity, TapTapInitParams tapTapInitParams) {
        // 初始化
        init(activity, tapTapInitParams.getAppId());
        // An uninitialised SDK is reported through the same failure broadcast, so the failed
        // receiver still fires.
        if (!TapTapSdk.isInited) {
            // 初始化失败
            String message = ResourcesUtils.getString(activity, "kr_login_failed");
            callOnLogonFailed(activity, new AccountGlobalError(message, new RuntimeException(message)));
            CpLogger.e(TAG, "TapTap not inited.");
            return;
        }

        try {
            // 当前已经登录则先登出
            if (TapLoginHelper.getCurrentAccessToken() != null) {
                TapLoginHelper.logout();
            }

            // 注册监听
            TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
                @Override
                public void onLoginSuccess(AccessToken token) {
                    callOnLogonSuccess(activity, token);
                }

                @Override
                public void onLoginCancel() {
                    // A cancel sends no broadcast, so neither receiver runs; the page just closes.
                    unregisterLoginCallback();
                    finishActivity(activity);
                }

                @Override
                public void onLoginError(AccountGlobalError error) {
                    callOnLogonFailed(activity, error);
                }
            });

            // 请求taptap的授权，从而获取用户的个人信息
            TapLoginHelper.startTapLogin(activity, "public_profile");
        } catch (Exception e) {
            CpLogger.e(TAG, e.getMessage());
            String message = ResourcesUtils.getString(activity, "kr_login_failed");
            // The localized text becomes the message and the exception text the description; the
            // failed receiver joins the two with a space.
            AccountGlobalError error = new AccountGlobalError();
            error.setMessage(message);
            error.setErrorDescription(e.getMessage());
            callOnLogonFailed(activity, error);
        }
    }

    private static void callOnLogonSuccess(Activity activity, AccessToken token) {
        // 回调登录成功
        Intent intent = new Intent(TapTapLoginSuccessReceiver.ACTION);
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(activity.getPackageName());
        intent.putExtra(TapTapLoginSuccessReceiver.EXT_ACCESS_TOKEN, token);
        activity.sendBroadcast(intent);
        // Unregisters only after the broadcast is sent, then closes the page.
        unregisterLoginCallback();
        finishActivity(activity);
    }

    private static void callOnLogonFailed(Activity activity, AccountGlobalError e) {
        // 回调登录失败
        Intent intent = new Intent(TapTapLoginFailedReceiver.ACTION);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(TapTapLoginFailedReceiver.EXT_ERROR_DESC, e);
        activity.sendBroadcast(intent);
        unregisterLoginCallback();
        finishActivity(activity);
    }

    /**
     * runOnUiThread lets finish be called from whatever thread delivers the SDK callback.
     */
    private static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        // 关闭授权页面
        activity.runOnUiThread(() -> {
            if (activity == null) {
                return;
            }
            activity.finish();
        });
    }

    /**
     * Exceptions are swallowed so that finishActivity still runs after cleanup.
     */
    private static void unregisterLoginCallback() {
        // 清除监听
        try {
            TapLoginHelper.unregisterLoginCallback();
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }
}
