package com.kr.android.base.tool.global;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

/**
 * Gives SDK code the running Application without passing a context around. It is read from the
 * process's ActivityThread, which the system sets up before any app code runs.
 */
public class AppGlobals {

    /**
     * The current Application, or null if the process has none yet.
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            // ActivityThread.currentApplication is reached by reflection. Any failure gives null,
            // so every caller must allow for null.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (Exception e) {
            Log.e("AppGlobals", "cannot read the current application", e);
            return null;
        }
    }
}
