package com.obrevo.bussiness.config.service;

import android.content.Context;

import com.eldanex.bridge.listener.DeviceDecodeWhiteListListener;

/**
 * Ping platform configs other than the tenant config: the device decode white list.
 */
public interface WLCGPingConfigProtocol {
    /**
     * The white list comes back through listener; tenantKey picks the tenant's list.
     */
    void requestDeviceDecodeWhiteList(Context application, String tenantKey, DeviceDecodeWhiteListListener listener);
}
