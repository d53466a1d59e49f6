package com.eldanex.bridge.entity;

/**
 * How the game's audio is played back.
 */
public enum AudioChannelTypeEnum {
    /**
     * MONO has ordinal 0 and STEREO 1; reordering changes the ordinals.
     */
    MONO,
    STEREO
}
