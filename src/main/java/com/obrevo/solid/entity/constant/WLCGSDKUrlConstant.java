package com.obrevo.solid.entity.constant;

import android.content.Context;

import com.obrevo.utils.WLCGFileUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.log.WLLog;

import org.json.JSONObject;

/**
 * The SDK's server addresses and protocol key, read once from the settings asset
 * obrevo_sdk_settings.json. A missing setting reads as "".
 */
public final class WLCGSDKUrlConstant {
    public static final String SETTINGS_ASSET = "obrevo_sdk_settings.json";

    /**
     * Loaded by the first setting call and then kept; it is never reloaded.
     */
    private static JSONObject settings;

    /** Ping platform: tenant config (/sdkconfig/kuro.config) and decode white lists (/sdkwhite/). */
    public static final String PING_URL = setting("pingUrl");
    public static final String PING_URL_BACKUP = setting("pingUrlBackup");
    /** Static config of a tenant; %s is the tenant key. */
    public static final String STATIC_CONFIG_URL = setting("staticConfigUrl");
    /** Report collectors. */
    public static final String COLLECT_URL = setting("collectUrl");
    public static final String PRODUCER_URL = setting("producerUrl");
    public static final String REPORT_PLUGIN_INFO_URL = setting("reportPluginInfoUrl");
    /** Plugin hot update host: task lists under /sdkhot/<tenantKey>/. */
    public static final String PLUGIN_UPDATE_URL = setting("pluginUpdateUrl");
    /** Crash report host handed to the crash plugin. */
    public static final String CRASH_REPORT_URL = setting("crashReportUrl");
    /** AES key of the protocol data (ksl.ProtocolAes). */
    public static final String AES_KEY = setting("aesKey");

    private WLCGSDKUrlConstant() {
    }

    /**
     * The static fields call this in declaration order while the class initialises, so the first
     * call loads the asset; synchronized guards that load.
     */
    private static synchronized String setting(String key) {
        if (settings == null) {
            // Set before reading, so a failed read leaves an empty object with no retry, and every
            // setting then reads as "".
            settings = new JSONObject();
            Context context = WLCGResUtils.INSTANCE.getContext();
            try {
                // With no context from WLCGResUtils at class load the asset is skipped. This class
                // must therefore be first touched after that context is set.
                if (context != null) {
                    settings = new JSONObject(WLCGFileUtils.readTextFromAssetsFile(context, SETTINGS_ASSET));
                }
            } catch (Exception e) {
                WLLog.e("WLCGSDKUrlConstant", "read " + SETTINGS_ASSET + " fail", e);
            }
        }
        return settings.optString(key, "");
    }
}
