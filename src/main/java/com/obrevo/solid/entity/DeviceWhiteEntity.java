package com.obrevo.solid.entity;

import java.util.List;

/**
 * The device decode white list of a tenant: decoders known to work (or not) on which device
 * models, as the ping platform serves it.
 */
public class DeviceWhiteEntity {
    /** Decoder names allowed on this tenant's devices. */
    public List<String> decoderWhiteList;
    /** Device models on which hardware decoding must not be used. */
    public List<String> deviceBlackList;
}
