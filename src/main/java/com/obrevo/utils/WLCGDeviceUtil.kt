package com.obrevo.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.UUID

/**
 * Device facts the plugin host reports.
 */
object WLCGDeviceUtil {

    /**
     * "tv", "pad" or "phone": TV ui mode first, then a large screen (smallest width 600dp).
     */
    fun getDeviceType(context: Context): String {
        // as? gives null when the service is missing, so the check falls through to screen size.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return "tv"
        }
        return if (context.resources.configuration.smallestScreenWidthDp >= 600) "pad" else "phone"
    }

    /**
     * A UUID built from the device's build fields, the same on every call on one device.
     */
    fun generateDeviceInfo(): String {
        val info = Build.BRAND + Build.MODEL + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.PRODUCT + Build.BOARD
        // The same build fields give the same name-based UUID, so two devices of one model share
        // it.
        return UUID.nameUUIDFromBytes(info.toByteArray()).toString()
    }
}
