/*
 * Loads string resources without a passed-in Context by finding the running Application through
 * reflection on the ActivityThread class. The context property is resolved once, on first use of
 * the object, and is shared by both getString overloads. Errors are caught and logged, and empty
 * or placeholder text is returned instead.
 */
package com.obrevo.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log

import com.obrevo.utils.log.WLLog

object WLCGResUtils {
    val TAG = WLCGTAGUtils.buildHttpLogTAG("WLCGResUtils")

    var context: Context? = getApplicationByReflect()

    fun getApplicationByReflect(): Application? {
        try {
            val activityThread = Class.forName("android.app.ActivityThread")
            // Without a thread instance there is no Application to ask for, so null is returned
            // early.
            val thread = getActivityThread() ?: return null
            val app = activityThread.getMethod("getApplication").invoke(thread)
            return if (app == null) null else app as Application
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @SuppressLint("PrivateApi")
    private fun getActivityThread(): Any? {
        val activityThread = getActivityThreadInActivityThreadStaticField()
        // The static field is read first, and the currentActivityThread() method is tried only
        // when that read fails or yields null.
        return activityThread ?: getActivityThreadInActivityThreadStaticMethod()
    }

    @SuppressLint("PrivateApi")
    private fun getActivityThreadInActivityThreadStaticField(): Any? {
        return try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val sCurrentActivityThread = activityThread.getDeclaredField("sCurrentActivityThread")
            sCurrentActivityThread.isAccessible = true
            sCurrentActivityThread[null]
        } catch (e: Exception) {
            Log.e("UtilsActivityLifecycle", "getActivityThreadInActivityThreadStaticField: " + e.message)
            null
        }
    }

    @SuppressLint("PrivateApi")
    private fun getActivityThreadInActivityThreadStaticMethod(): Any? {
        return try {
            val activityThread = Class.forName("android.app.ActivityThread")
            activityThread.getMethod("currentActivityThread").invoke(null)
        } catch (e: Exception) {
            Log.e("UtilsActivityLifecycle", "getActivityThreadInActivityThreadStaticMethod: " + e.message)
            null
        }
    }

    fun getString(resId: Int): String {
        var res = ""
        try {
            res = context?.getString(resId) ?: ""
        } catch (e: Exception) {
            WLLog.e(TAG, "getString$resId happen error ", e)
        }
        return res
    }

    fun getString(resId: Int, vararg formatArgs: Any?): String {
        try {
            // A null context yields an empty string.
            return context?.resources?.getString(resId, *formatArgs.copyOf()) ?: ""
        } catch (e: Exception) {
            WLLog.e(TAG, "getString2 $resId ${formatArgs.joinToString("-")} happen error ", e)
        }
        // After an error the raw arguments are joined with dashes: args 3 and "a" give "3-a".
        return formatArgs.joinToString("-")
    }
}
