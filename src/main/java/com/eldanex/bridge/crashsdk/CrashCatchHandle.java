package com.eldanex.bridge.crashsdk;

import com.eldanex.bridge.WLCGPluginInfo;

/**
 * What the crash plugin's Application offers the host: its plugin info and its crash SDK.
 */
public interface CrashCatchHandle extends WLCGPluginInfo {
    /**
     * The crash SDK, next to the WLCGPluginInfo this handle extends.
     */
    ICrashCatch getCrashCatch();
}
