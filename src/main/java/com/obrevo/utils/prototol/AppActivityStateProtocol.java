package com.obrevo.utils.prototol;

import android.content.Context;

/**
 * Tracks the host's activities (foreground, multi-window) through the Application's lifecycle
 * callbacks.
 */
public interface AppActivityStateProtocol {
    /**
     * Both calls take the application context, whose lifecycle callbacks are tracked.
     */
    void register(Context application);

    void unRegister(Context application);

    boolean isInMultiWindowMode();
}
