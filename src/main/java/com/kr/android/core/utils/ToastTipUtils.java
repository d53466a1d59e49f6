/*
 * Shows short toast messages on the UI thread, falling back to a network-failure message, read
 * from a string resource looked up by name in the current game activity, when no text is given.
 */
package com.kr.android.core.utils;

import android.app.Activity;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.toast.ToastView;
import com.kr.android.core.manager.KRManager;

public class ToastTipUtils {

    /**
     * 显示网络连接失败提示
     */
    public static void showConnectionFailedTips() {
        // With no game activity, nothing is shown at all.
        Activity activity = KRManager.getInstance().getGameActivity();
        if (activity != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The string resource id is resolved by name at run time, so a missing
                    // resource surfaces only here.
                    ToastView.showShort(activity.getString(ResourcesUtils.getStringId(activity, "kr_core_network_failed")));
                }
            });
        }
    }

    /**
     * 显示tips，为空时显示网络连接失败提示
     */
    public static void showTips(String tips) {
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null or empty check runs on the UI thread, and the fallback posts a second
                // task of its own.
                if (tips == null || tips.isEmpty()) {
                    showConnectionFailedTips();
                } else {
                    ToastView.showShort(tips);
                }
            }
        });
    }
}
