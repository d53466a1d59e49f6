package com.obrevo.solid.entity._enum;

/**
 * The device's active network as the SDK tracks it.
 */
public enum NetworkTypeEnum {
    /**
     * reportValue is fixed per constant, not taken from the ordinal, so reordering leaves reports
     * unchanged.
     */
    NOT_CONNECTED(0),
    /** Connected, transport not (yet) known. */
    CONNECTED(1),
    WIFI(2),
    MOBILE(3),
    ETHERNET(4);

    /** The number reports carry for this type. */
    public final int reportValue;

    NetworkTypeEnum(int reportValue) {
        this.reportValue = reportValue;
    }
}
