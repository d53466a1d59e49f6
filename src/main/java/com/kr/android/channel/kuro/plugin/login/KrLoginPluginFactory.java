/*
 * Builds the TapTap login plugin by reflection from a fixed class name, so that class is needed
 * only at run time.
 */
package com.kr.android.channel.kuro.plugin.login;

import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.Reflector;

/**
 * 用户插件工厂
 *
 */
public class KrLoginPluginFactory {
    private static final String TAG = "KrLoginPluginFactory";
    private static final String TAP_TAP_PLUGIN_CLASS = "com.kr.android.plugin.taptaplogin.TapTapLoginPlugin";

    private KrLoginPluginFactory() {

    }

    /**
     * 创建Tap登录插件
     */
    public static ILoginPlugin createTapTapLoginPlugin() {
        try {
            return (ILoginPlugin) Reflector.newInstance(TAP_TAP_PLUGIN_CLASS);
        } catch (Throwable e) {
            // Any Throwable, including a missing class or a failed cast, is logged and becomes
            // null, so callers must null-check the result.
            CpLogger.e(TAG, e.getMessage());
            return null;
        }
    }
}
