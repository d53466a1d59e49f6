// Stand-in for the Xiaohongshu share SDK (not served by any registry): only the members this app calls.
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.util.UUID;

/**
 * Registration keeps the app key and settings. Handing a note to the Xiaohongshu app is not
 * possible here, so every share ends in the share callback's error.
 */
public class XhsShareSdk {

    private static final int ERROR_NOT_REGISTERED = -1;
    private static final int ERROR_NOT_INSTALLED = -2;
    private static final int ERROR_UNAVAILABLE = -3;

    private static String sAppKey;
    private static XhsShareGlobalConfig sConfig;
    private static XhsShareCallback sShareCallback;

    private XhsShareSdk() {
    }

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config,
                                   XhsShareRegisterCallback callback) {
        if (TextUtils.isEmpty(appKey)) {
            sAppKey = null;
            callback.onError(ERROR_NOT_REGISTERED, "app key is empty", null);
            return;
        }
        sAppKey = appKey;
        sConfig = config;
        callback.onSuccess();
    }

    public static void setShareCallback(XhsShareCallback callback) {
        sShareCallback = callback;
    }

    public static void shareNote(Context context, XhsNote note) {
        XhsShareCallback callback = sShareCallback;
        if (callback == null) {
            return;
        }
        String session = UUID.randomUUID().toString();
        if (sAppKey == null) {
            callback.onError2(session, ERROR_NOT_REGISTERED, ERROR_NOT_REGISTERED, "share sdk is not registered", null);
        } else if (!XhsShareSdkTools.isXhsInstalled(context)) {
            callback.onError2(session, ERROR_NOT_INSTALLED, ERROR_NOT_INSTALLED, "Xiaohongshu is not installed", null);
        } else {
            callback.onError2(session, ERROR_UNAVAILABLE, ERROR_UNAVAILABLE, "Xiaohongshu share is not available in this build", null);
        }
    }
}
