/*
 * Handles the login-success broadcast when enabled: it reads the AccessToken parcel, passes it
 * with fixed arguments to KRLoginManager.loginThirdTapTap and then runs the optional callback.
 */
package com.kr.android.channel.kuro.third.login.taptap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.core.utils.CpLogger;
import com.taptap.sdk.AccessToken;

/**
 * taptap登录成功广播接收器
 */
public class TapTapLoginSuccessReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.kr.taptap.LOGIN_SUCCESS";
    public static final String EXT_ACCESS_TOKEN = "EXT_ACCESS_TOKEN";
    private static final String TAG = "TapTapLoginSuccessReceiver";
    private boolean mDisable;
    private Callback mCallback;

    /**
     * The no-argument constructor leaves the receiver disabled; only an instance built with false
     * acts.
     */
    public TapTapLoginSuccessReceiver() {
        mDisable = true;
    }

    public TapTapLoginSuccessReceiver(boolean disable) {
        mDisable = disable;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (mDisable) {
            return;
        }

        CpLogger.i(TAG, "TapTap login success");
        // 登录成功
        AccessToken accessToken = intent.getParcelableExtra(EXT_ACCESS_TOKEN);
        KRLoginManager.getInstance().loginThirdTapTap(KRLoginManager.getInstance(),
                accessToken,
                "1",
                "",
                "",
                false,
                false,
                null);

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
