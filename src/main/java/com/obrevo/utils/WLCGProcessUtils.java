/*
 * Determines the name of the running process and compares it with the application's main process
 * or with a component's declared process. getCurrentProcessName keeps its answer in a static
 * field. It tries Application.getProcessName on API 28 and later and otherwise calls
 * ActivityThread.currentProcessName through reflection. isMainProcess then compares that name with
 * the processName in the application's manifest info. A null or empty result is not kept as the
 * cached answer, so later calls try the lookups again.
 */
package com.obrevo.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * desc   : 进程相关的工具类
 */
public class WLCGProcessUtils {
    /**
     * Shared by every caller in the process; written only by getCurrentProcessName and reused once
     * it holds a non-empty name.
     */
    private static String currentProcessName;

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }

        // The context argument is not consulted; both lookups read process-wide state.
        currentProcessName = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }

        currentProcessName = getCurrentProcessNameByActivityThread();

        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        return currentProcessName;
    }

    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // The class is loaded without being initialised; any failure here, such as a missing
            // class or method or denied access, lands in the catch and the method returns null.
            @SuppressLint("PrivateApi") Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            // The method is static, so the receiver is null; a result that is not a String is
            // ignored and null is returned.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    private static String getCurrentProcessNameByApplication() {
        // Application.getProcessName exists only from API 28; below that, null tells the caller to
        // fall back to reflection.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 获取主进程名
     */
    public static String getMainProcessName(Context context) {
        try {
            // If the lookup throws, the package name is used, which is the default main process
            // name.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).processName;
        } catch (Exception e) {
            e.printStackTrace();
            return context.getPackageName();
        }
    }

    /**
     * 是否在主进程
     */
    public static boolean isMainProcess(Context context) {
        // TextUtils.equals treats two nulls as equal, so this is also true when both lookups
        // return null.
        return TextUtils.equals(getCurrentProcessName(context), getMainProcessName(context));
    }

    /**
     * 服务、Provider 是否在主进程
     *
     * @param componentInfo ComponentInfo
     * @return null or "" -> true
     */
    public static boolean isRunInMainProcess(ComponentInfo componentInfo) {
        // An empty component processName means the component runs in the application's default
        // process, so it counts as main; otherwise the name must match the application's
        // processName exactly.
        return TextUtils.isEmpty(componentInfo.processName) || componentInfo.processName.equals(componentInfo.applicationInfo.processName);
    }

    private static void stopService(Context context, ComponentName componentName, String pns) {

        // The intent names one component explicitly, and setPackage further limits resolution to
        // the given package.
        Intent callLog = new Intent();
        callLog.setComponent(componentName);

        callLog.setPackage(pns);
        context.stopService(callLog);
    }
}
