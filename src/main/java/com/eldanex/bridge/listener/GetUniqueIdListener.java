package com.eldanex.bridge.listener;

/**
 * Receives the device's unique id.
 */
public interface GetUniqueIdListener {
    /**
     * There is no failure callback; only an id that was found arrives.
     */
    void getSuccess(String uniqueId);
}
