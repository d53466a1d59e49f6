package com.obrevo.bussiness.config.listener;

import com.eldanex.bridge.entity.BroadcastCallbackEnum;

/**
 * A system broadcast the SDK forwards: which one, and its value as text.
 */
public interface BroadcastCallback {
    /**
     * data carries the value as text; receivers parse it per event.
     */
    void callback(BroadcastCallbackEnum event, String data);
}
