package com.eldanex.gamesdk.listener;

import com.eldanex.gamesdk.entity.WLPluginInstallResult;

/**
 * Result of installing (loading) a plugin: code 110 success, 120 failure.
 */
public interface WLPluginInstallListener {
    /**
     * One callback for both outcomes; read the result's code to tell them apart.
     */
    void installPluginResult(WLPluginInstallResult result);
}
