package com.eldanex.bridge.entity;

/**
 * System broadcasts forwarded to the game.
 */
public enum BroadcastCallbackEnum {
    /** The ringer mode changed; the value is AudioManager's RINGER_MODE_* number. */
    AudioRingerMode
}
