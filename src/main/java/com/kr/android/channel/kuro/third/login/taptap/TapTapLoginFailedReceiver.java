/*
 * Handles the login-failed broadcast when enabled: it shows the error message as a toast, passes
 * the error code, the message joined with the description, method "13" and a fixed login-type
 * string to KRLoginManager.notifyLoginFailed, and then runs the optional callback.
 */
package com.kr.android.channel.kuro.third.login.taptap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.ToastTipUtils;
import com.taptap.sdk.AccountGlobalError;

/**
 * taptap登录失败广播接收器
 */
public class TapTapLoginFailedReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.kr.taptap.LOGIN_FAILED";
    public static final String EXT_ERROR_DESC = "EXT_ERROR_DESC";
    private static final String TAG = "TapTapLoginFailedReceiver";
    private boolean mDisable;
    private Callback mCallback;

    /**
     * The no-argument constructor leaves the receiver disabled; only an instance built with false
     * reacts to broadcasts.
     */
    public TapTapLoginFailedReceiver() {
        mDisable = true;
    }

    public TapTapLoginFailedReceiver(boolean disable) {
        mDisable = disable;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (mDisable) {
            return;
        }

        CpLogger.i(TAG, "TapTap login failed");
        // 登录失败
        try {
            // A missing or wrong extra throws here; the catch prints it and the callback below
            // still runs.
            AccountGlobalError error = (AccountGlobalError) intent.getSerializableExtra(EXT_ERROR_DESC);
            String msg = error.getMessage();
            ToastTipUtils.showTips(msg);
            String code = String.valueOf(error.getCode());
            // For example, message "Login failed" and a null description give "Login failed null".
            String errorMessage = msg + " " + error.getErrorDescription();
            String method = String.valueOf(13);
            String loginType = "\u7b2c\u4e09\u65b9\u6388\u6743";
            KRLoginManager.getInstance().notifyLoginFailed(code, errorMessage, method, loginType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // callback
        if (mCallback != null) {
            mCallback.onReceive();
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onReceive();
    }
}
