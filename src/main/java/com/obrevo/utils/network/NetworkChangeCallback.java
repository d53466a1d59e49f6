package com.obrevo.utils.network;

import com.obrevo.solid.entity._enum.NetworkTypeEnum;

/**
 * Told when the active network changes: the type before and the type now.
 */
public interface NetworkChangeCallback {
    /**
     * The earlier type is the first argument, the current type the second.
     */
    void networkChange(NetworkTypeEnum oldType, NetworkTypeEnum newType);
}
