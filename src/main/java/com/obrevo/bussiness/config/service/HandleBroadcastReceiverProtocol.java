package com.obrevo.bussiness.config.service;

import android.content.Context;

import com.obrevo.bussiness.config.listener.BroadcastCallback;

/**
 * Listens to the system broadcasts the game cares about (ringer mode) while registered.
 */
public interface HandleBroadcastReceiverProtocol {
    /**
     * broadcastCallback receives each broadcast until unRegister is called.
     */
    void register(Context context, BroadcastCallback broadcastCallback);

    void unRegister(Context context);
}
