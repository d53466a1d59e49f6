/*
 * Reads the app's own PackageInfo, and its version name, where an empty string stands for a
 * missing context, package info or versionName.
 */
package com.kr.android.krouter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Reads the app's own package data.
 */
public class PackageUtils {
    private static final String TAG = "KRouter";

    /**
     * Logs and returns null when the package manager cannot find the app's own package.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "cannot read package info", e);
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
        // Never returns null, so callers can use the result directly.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
