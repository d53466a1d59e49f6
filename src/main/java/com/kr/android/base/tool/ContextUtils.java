package com.kr.android.base.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.kr.android.base.tool.global.AppGlobals;

/**
 * Context helpers: the activity behind a context, its liveness, and leaving the app for a browser.
 */
public class ContextUtils {
    private static final String TAG = "ContextUtils";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * The activity a context is or wraps, or null.
     */
    public static Activity getActivityFromContext(Context context) {
        // Unwraps nested wrappers until an Activity turns up. The loop ends with null at the first
        // base that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True when the context has no activity, or its activity is finishing or destroyed.
     */
    public static boolean checkActivityDead(Context context) {
        Activity activity = getActivityFromContext(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Opens url in the system browser.
     */
    public static void jumpToBrowserWithUrl(Context context, String url) {
        // A null context, or a null or empty url, does nothing.
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
        // throws.
        if (getActivityFromContext(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no browser for " + url, e);
        }
    }

    /**
     * True when WeChat is installed.
     */
    public static boolean isWechatAvailable() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which gives
            // false.
            AppGlobals.getApplication().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
