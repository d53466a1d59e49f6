/*
 * Null and empty checks for objects, arrays, lists, maps and strings, plus a test of whether a
 * View, Fragment or Context belongs to an Activity that is finishing or destroyed. The Report
 * variants call onNull before returning true.
 */
package com.norvovex.zennorio.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

public class NullChecker {

    public static boolean isNull(Object data) {
        return data == null;
    }

    public static boolean isNullAndReport(Object data) {
        if (isNull(data)) {
            onNull();
            return true;
        }

        return false;
    }

    private static void onNull() {
    }

    public static boolean isEmpty(String[] data){
        return data == null || data.length == 0;
    }

    public static boolean isEmpty(int[] data){
        return data == null || data.length == 0;
    }

    public static boolean isEmpty(List<?> data) {
        return data == null || data.isEmpty();
    }

    /**
     * Null and empty lists both give 0.
     */
    public static int listSize(List<?> data) {
        if (isEmpty(data)) {
            return 0;
        }
        return data.size();
    }

    public static int listSize(Map<?,?> data) {
        if (isEmpty(data)) {
            return 0;
        }
        return data.size();
    }

    /**
     * Returns data unchanged unless it is null or empty, in which case it returns "".
     */
    public static String NullStr(String data) {
        return TextUtils.isEmpty(data)? "": data;
    }

    public static boolean isEmptyAndReport(List<?> data) {
        if (isEmpty(data)) {
            onNull();
            return true;
        }

        return false;
    }

    public static boolean isEmpty(Map<?, ?> data) {
        return data == null || data.isEmpty();
    }

    public static boolean isEmptyAndReport(Map<?, ?> data) {
        if (isEmpty(data)) {
            onNull();
            return true;
        }

        return false;
    }

    /**
     * A null view is illegal; otherwise the decision rests on its context.
     */
    public static boolean isIllegalContext(View view) {
        if (view == null) {
            return true;
        }
        return isIllegalContext(view.getContext());
    }

    public static boolean isIllegalContext(Fragment fragment) {
        // A fragment that is detached, with no context or no activity, counts as illegal without
        // further checks.
        if (fragment == null || fragment.getContext() == null || fragment.getActivity() == null ) {
            return true;
        }
        return isIllegalContext(fragment.getContext());
    }

    public static boolean isIllegalContext(Context context) {
        if (context == null) {
            return true;
        }

        Activity activity = ContextUtil.getActivityFromContext(context);
        if (activity == null) {
            // 未能转换为Activity的统统认为合法
            return false;
        }

        // An Activity obtained from the context is illegal only while it is finishing or after it
        // is destroyed.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
