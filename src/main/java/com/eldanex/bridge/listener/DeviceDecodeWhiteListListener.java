package com.eldanex.bridge.listener;

/**
 * Receives the device decode white list (raw text, cached or fresh).
 */
public interface DeviceDecodeWhiteListListener {
    /**
     * There is no failure callback; only a list that was obtained is delivered.
     */
    void onSuccess(String decodeWhiteList);
}
