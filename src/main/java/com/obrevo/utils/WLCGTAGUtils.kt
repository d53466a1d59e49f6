package com.obrevo.utils

/**
 * Builds the log tags of the cloud SDK's parts, so that one prefix filters a part in logcat.
 */
object WLCGTAGUtils {
    private const val PREFIX = "WLCG_"

    fun buildLogTAG(name: String): String = PREFIX + name

    /**
     * Example: buildPluginLogTAG("Loader") gives "WLCG_Plugin_Loader"; every tag starts with
     * WLCG_.
     */
    fun buildPluginLogTAG(name: String): String = PREFIX + "Plugin_" + name

    fun buildHttpLogTAG(name: String): String = PREFIX + "Http_" + name

    fun buildStorageLogTAG(name: String): String = PREFIX + "Storage_" + name
}
