package com.norvovex.zennorio.sdk.base;

/**
 * An int range, e.g. a bitrate gear's minimum and maximum.
 */
public class MinMaxBean {
    private final int min;
    private final int max;

    /**
     * Nothing checks that min <= max; the values are kept as given.
     */
    public MinMaxBean(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
