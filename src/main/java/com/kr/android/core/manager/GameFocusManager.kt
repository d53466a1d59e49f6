/*
 * Turns activity lifecycle and window focus events into a focus status that is reported only when
 * it changes, sent to KRManager as JSON like {"status":"1"} or {"status":"0"}. onPause, onResume
 * and onWindowFocusChanged all pass through notify. notify acts only when the remote config's
 * clientFocus switch is true and the lock is not held. The singleton keeps the last reported
 * focus, a flag that forces the first report, and the lock that lockFocus sets and releaseFocus
 * clears.
 */
package com.kr.android.core.manager

import android.app.Activity
import android.content.Context
import com.kr.android.base.tool.ContextUtils
import com.kr.android.core.utils.CpLogger
import org.json.JSONObject

object GameFocusManager {

    private const val TAG = "GameFocusManager"

    private const val KEY_STATUS = "status"

    private const val STATUS_FOCUS = "1"

    private const val STATUS_NOT_FOCUS = "0"

    /**
     * Last focus value sent; notify compares against it to drop repeats.
     */
    private var gameCurrentHasFocus: Boolean = false

    private var isFirstTime: Boolean = true

    /**
     * While true, notify drops every event, and the drop is not replayed after releaseFocus.
     */
    private var focusLock = false

    @JvmStatic
    fun onPause() {
        notify(false)
    }

    @JvmStatic
    fun onResume(context: Context) {
        val activity: Activity? = ContextUtils.getActivityFromContext(context)
        // Resume reports true only if the window already has focus; it never reports false,
        // leaving that to pause or focus change.
        if (activity != null && activity.hasWindowFocus()) {
            notify(true)
        }
    }

    @JvmStatic
    fun onWindowFocusChanged(hasFocus: Boolean) {
        notify(hasFocus)
    }

    @JvmStatic
    fun notify(hasFocus: Boolean) {
        val clientFocusSwitch = KRManager.getInstance().krThirdConfig?.clientSwitch?.clientFocus
        // A missing config or switch counts as off, so nothing is sent.
        if (clientFocusSwitch == null) {
            return
        }
        if (!clientFocusSwitch) {
            return
        }
        if (focusLock) {
            return
        }
        // Example: after a true report another true is dropped and a false is sent; the very first
        // call is sent whatever its value.
        if (isFirstTime || gameCurrentHasFocus != hasFocus) {
            // Stored before the JSON step, so a failed send still counts as the new state and is
            // not retried on the next identical event.
            gameCurrentHasFocus = hasFocus
            try {
                val jsonObj = JSONObject()
                val status: String = if (hasFocus) STATUS_FOCUS else STATUS_NOT_FOCUS
                jsonObj.put(KEY_STATUS, status)
                val jsonStr: String = jsonObj.toString()
                KRManager.getInstance().notifyGameWindowStatusChanged(jsonStr)
            } catch (e: Exception) {
                CpLogger.e(TAG, e.toString())
            }
            isFirstTime = false
        }
    }

    @JvmStatic
    fun lockFocus() {
        focusLock = true
    }

    @JvmStatic
    fun releaseFocus() {
        focusLock = false
    }
}
