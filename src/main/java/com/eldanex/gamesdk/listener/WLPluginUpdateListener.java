package com.eldanex.gamesdk.listener;

import com.eldanex.gamesdk.entity.WLPluginUpdateResult;

/**
 * Result of a plugin update or rollback.
 */
public interface WLPluginUpdateListener {
    /**
     * Used for both update and rollback; read updateResultCode and errorCode.
     */
    void onUpdateResult(WLPluginUpdateResult result);
}
