package com.obrevo.storage.protocol;

import android.content.Context;

import com.eldanex.bridge.listener.GetUniqueIdListener;

/**
 * Gives the device's unique id (kept in storage once made) to the listener.
 */
public interface UniqueIdProtocol {
    /**
     * The id goes to callback rather than being returned.
     */
    void get(Context context, GetUniqueIdListener callback);
}
